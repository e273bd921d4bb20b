/*
 * Plain class for the press-gesture scope that R8 merged into the launcher's lambdas: waits until
 * the pressed pointer is released (true) or the press is cancelled (false).
 */
package p

interface L_2 {
    suspend fun tryAwaitRelease(): Boolean
}
