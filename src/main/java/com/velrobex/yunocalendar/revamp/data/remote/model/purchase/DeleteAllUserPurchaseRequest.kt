/*
 * A request type with no fields.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.purchase

class DeleteAllUserPurchaseRequest
