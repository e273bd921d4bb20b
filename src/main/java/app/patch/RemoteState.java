/*
 * Snapshot of the remote side: a version string, maps of apks and patches, an optional launcher
 * value, a pendingAbis set and a legacy flag, compared and hashed over all six fields.
 */
package app.patch;

import com.oblanex.launcher.update.LauncherDto;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;

public final class RemoteState {
   public final String version;
   public final Map<String, RemoteFile> apks;
   public final Map<String, List<RemotePatch>> patches;
   public final Pair<LauncherDto, RemoteFile> launcher;
   public final Set<String> pendingAbis;
   public final boolean legacy;

   public RemoteState(String version, Map<String, RemoteFile> apks, Map<String, List<RemotePatch>> patches, Pair<LauncherDto, RemoteFile> launcher, Set<String> pendingAbis, boolean legacy) {
      // version, apks, patches and pendingAbis go through C2.l_2.e; launcher does not, and it is
      // the one field that hashCode treats as possibly null.
      C2.l_2.e(version, "version");
      C2.l_2.e(apks, "apks");
      C2.l_2.e(patches, "patches");
      C2.l_2.e(pendingAbis, "pendingAbis");
      this.version = version;
      this.apks = apks;
      this.patches = patches;
      this.launcher = launcher;
      this.pendingAbis = pendingAbis;
      this.legacy = legacy;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof RemoteState)) {
         return false;
      }
      RemoteState state = (RemoteState) other;
      if (!C2.l_2.a(this.version, state.version)) {
         return false;
      }
      // Map and Set equality compare contents, so two states built from different map instances
      // with the same entries are equal.
      if (!C2.l_2.a(this.apks, state.apks)) {
         return false;
      }
      if (!C2.l_2.a(this.patches, state.patches)) {
         return false;
      }
      if (!C2.l_2.a(this.launcher, state.launcher)) {
         return false;
      }
      if (!C2.l_2.a(this.pendingAbis, state.pendingAbis)) {
         return false;
      }
      return this.legacy == state.legacy;
   }

   @Override
   public final int hashCode() {
      int hash = this.version.hashCode() * 31;
      hash = (this.apks.hashCode() + hash) * 31;
      hash = (this.patches.hashCode() + hash) * 31;
      Pair<LauncherDto, RemoteFile> launcher = this.launcher;
      // A null launcher adds 0 before the next multiply; the hash folds version, apks, patches,
      // launcher, pendingAbis and legacy in that order, multiplying by 31 between steps.
      hash = (hash + (launcher == null ? 0 : launcher.hashCode())) * 31;
      hash = (this.pendingAbis.hashCode() + hash) * 31;
      return Boolean.hashCode(this.legacy) + hash;
   }

   @Override
   public final String toString() {
      return "RemoteState(version=" + this.version + ", apks=" + this.apks + ", patches=" + this.patches + ", launcher=" + this.launcher
            + ", pendingAbis=" + this.pendingAbis + ", legacy=" + this.legacy + ")";
   }
}
