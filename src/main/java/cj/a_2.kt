// The app's debug log under the minified name the decompiled Java calls (cj.a_2.a(message)).
@file:JvmName("a_2")

package cj

import logging.AppLogger

fun a(message: String) = AppLogger.log(message)
