/*
 * Lets this package name the shared StringResource type directly.
 */
package com.velrobex.yunocalendar.revamp.utils.wrapper

typealias StringResource = app.calendar.text.StringResource
