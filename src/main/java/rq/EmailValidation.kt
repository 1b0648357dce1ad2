package rq

import android.util.Patterns

/** Whether [email] has the form of an email address. */
fun isValidEmail(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
