package com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment

/** The year page (page.NotesPageFragment) its view model reports to. */
interface NotesNavigator
