/*
 * Finds the registration form's views. When a RegistrationViewModel is set, the email, password
 * and nickname fields are bound both ways, the model's date text is shown, and taps on the date
 * and the register button go to the hosting activity.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.ui.registration.RegistrationActivity
import com.velrobex.yunocalendar.revamp.ui.registration.RegistrationViewModel
import com.velrobex.yunocalendar.revamp.ui.registration.register
import com.velrobex.yunocalendar.revamp.ui.registration.showBirthdayPicker

/** The binding of the registration screen's layout (activity_registration): the form of the view model. */
class RegistrationBinding(root: View) : androidx.databinding.ViewDataBinding(root) {
    val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
    val editTextEmail: EditText = root.findViewById<EditText>(R.id.editTextEmail)!!
    val editTextPassword: EditText = root.findViewById<EditText>(R.id.editTextPassword)!!
    val editTextNickname: EditText = root.findViewById<EditText>(R.id.editTextNickname)!!
    val textViewDate: TextView = root.findViewById<TextView>(R.id.textViewDate)!!
    val buttonRegister: Button = root.findViewById<Button>(R.id.buttonRegister)!!

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is RegistrationViewModel) {
            editTextEmail.editText(value.email)
            editTextPassword.editText(value.password)
            editTextNickname.editText(value.nickname)
            // The date is shown only; it changes through the birthday picker, not by typing.
            textViewDate.showText(value.dateText)
            // The root view's context must be the RegistrationActivity itself, since both taps
            // cast it. The cast is made at tap time, not when the model is set.
            textViewDate.setOnClickListener { (root.context as RegistrationActivity).showBirthdayPicker() }
            buttonRegister.setOnClickListener { (root.context as RegistrationActivity).register() }
        }
        return super.setVariable(variableId, value)
    }
}
