/*
 * Errors of the update flow shown to the user: a message and an optional cause, read as fields by
 * PatchException. DownloadError is a failed read or download, NoSpaceError the lack of space.
 */
package app.update

/** Erro mostrado na tela, com a mensagem para o usuário. */
open class UpdateError @JvmOverloads constructor(
    @JvmField val message: String = "Algo deu errado. Tente novamente.",
    @JvmField val cause: Throwable? = null,
)

class DownloadError : UpdateError {
    constructor() : super(DEFAULT)

    /** A mensagem da falha, quando ela tem uma. */
    constructor(cause: Throwable) : super(cause.message ?: DEFAULT, cause)

    /** Detalhe entre parênteses, depois da frase padrão. */
    constructor(detail: String) : super("$DEFAULT $detail")

    constructor(message: String, cause: Throwable?) : super(message, cause)

    private companion object {
        const val DEFAULT = "Não deu para concluir o download. Toque em tentar de novo."
    }
}

/** Falta de espaço no aparelho: baixar de outro jeito não resolve. */
class NoSpaceError(message: String, cause: Throwable?) : UpdateError(message, cause)
