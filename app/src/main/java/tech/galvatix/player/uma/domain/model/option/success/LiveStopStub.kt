/*
 * Has no fields, so Gson keeps only whether a JSON object was present.
 */
package tech.galvatix.player.uma.domain.model.option.success

class LiveStopStub
