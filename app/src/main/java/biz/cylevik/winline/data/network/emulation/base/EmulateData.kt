/*
 * Container for an ordered list of emulation commands.
 */
package biz.cylevik.winline.data.network.emulation.base

class EmulateData(val commands: List<EmulateCommand>)
