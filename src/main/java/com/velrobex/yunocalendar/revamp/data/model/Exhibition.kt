package com.velrobex.yunocalendar.revamp.data.model

/** An exhibition of the exhibition list. */
class Exhibition
