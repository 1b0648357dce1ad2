/*
 * Abstract subclass of BaseErrorHandler with the same type parameters and no members of its own.
 */
package app.billing.flow

import app.ui.ErrorView

abstract class BaseErrorDialogHandler<T : ErrorView, V : BaseViewModel> : BaseErrorHandler<T, V>()
