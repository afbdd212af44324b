/*
 * Combines network and parsing error callbacks so one object receives all endpoint errors.
 */
package tech.galvatix.player.uma.data.repository.impl

import tech.galvatix.player.uma.data.repository.NetworkClient
import tech.galvatix.player.uma.data.repository.ResponseParser

interface EndpointErrorCallback : NetworkClient.Callback, ResponseParser.Callback
