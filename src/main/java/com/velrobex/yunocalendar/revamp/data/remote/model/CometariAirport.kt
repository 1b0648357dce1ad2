/*
 * A class with no fields or members.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model

class CometariAirport
