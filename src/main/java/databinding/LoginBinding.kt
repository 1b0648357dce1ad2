/*
 * Holds the sign-in screen's three buttons. When a LoginEmailViewModel is set, the email and
 * password fields are bound both ways, and the model's error, success and login-option texts are
 * shown.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel

/** The binding of the sign-in screen's layout (activity_login): the email login's form of the view model set on it. */
class LoginBinding(root: View) : androidx.databinding.ViewDataBinding(root) {
    val buttonSignIn: Button = root.findViewById<Button>(R.id.buttonSignIn)!!
    val buttonLogin: Button = root.findViewById<Button>(R.id.buttonLogin)!!
    val buttonSignUp: Button = root.findViewById<Button>(R.id.buttonSignUp)!!

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is LoginEmailViewModel) {
            // These views are looked up only here and are not kept as fields. editText writes
            // typed text back into the model, and it skips the write when the text already
            // matches, which stops an update loop.
            root.findViewById<EditText>(R.id.editTextEmail)!!.editText(value.email)
            root.findViewById<EditText>(R.id.editTextPassword)!!.editText(value.password)
            root.findViewById<TextView>(R.id.textViewEmailError)!!.showText(value.emailError)
            root.findViewById<TextView>(R.id.textViewPasswordError)!!.showText(value.passwordError)
            root.findViewById<TextView>(R.id.textViewSuccess)!!.showText(value.successMessage)
            root.findViewById<TextView>(R.id.textViewOtherLoginOptions)!!.showText(value.otherLoginOptions)
        }
        return super.setVariable(variableId, value)
    }
}
