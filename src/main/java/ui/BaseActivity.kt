/*
 * Brings the generic base activity into the ui package, passing B and VM through unchanged.
 */
package ui

typealias BaseActivity<B, VM> = com.velrobex.yunolibrary.ui.base.BaseActivity<B, VM>
