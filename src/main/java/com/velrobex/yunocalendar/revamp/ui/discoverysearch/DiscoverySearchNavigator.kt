package com.velrobex.yunocalendar.revamp.ui.discoverysearch

/** The discovery search screen as its view model sees it. */
interface DiscoverySearchNavigator
