/* Stand-in for Compose (no renderer): the type of the empty-slot sentinel (Composer.Empty). */
package compose;

public class EmptyMarker {
}
