/*
 * The factory behind DriveClientHolder's lazy client: builds the HTTP client on first use.
 */
package factories

import okhttp3.OkHttpClient

class LazyFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any = OkHttpClient()
}
