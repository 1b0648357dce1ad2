package databinding

import android.view.View
import android.widget.Button
import com.velrobex.japancalendar.R

/** The binding of the sign-in screen's layout (activity_login). */
class LoginBinding(root: View) : androidx.databinding.ViewDataBinding(root) {
    val buttonSignIn: Button = root.findViewById<Button>(R.id.buttonSignIn)!!
}
