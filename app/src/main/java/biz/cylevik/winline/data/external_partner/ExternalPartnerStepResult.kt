/*
 * Event whose id is the step result that sendData emits.
 */
package biz.cylevik.winline.data.external_partner

class ExternalPartnerStepResult(val id: Int)
