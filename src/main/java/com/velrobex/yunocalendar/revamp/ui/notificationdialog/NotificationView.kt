package com.velrobex.yunocalendar.revamp.ui.notificationdialog

/** The notification dialog as its view model sees it. */
interface NotificationView
