package com.velrobex.yunocalendar.revamp.exception

/** A birthday that is already stored under the date (the same name twice on one date). */
class AddEditBirthdayException(val name: String, val date: String) :
    Exception("The birthday of $name on $date is already saved.")
