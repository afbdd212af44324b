/*
 * Wraps a single nullable URL string for binding.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.profile

class BindingUrlResult(val url : String?)
