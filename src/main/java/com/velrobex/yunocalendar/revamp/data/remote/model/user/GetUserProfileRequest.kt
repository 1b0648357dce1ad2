package com.velrobex.yunocalendar.revamp.data.remote.model.user

/**
 * The profile asked for is the one of the user the request's token belongs to.
 */
class GetUserProfileRequest
