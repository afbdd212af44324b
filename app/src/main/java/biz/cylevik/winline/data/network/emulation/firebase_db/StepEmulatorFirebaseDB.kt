/*
 * Keeps an EmulationRepository and a log tag alongside calls to start and stop listeners for a
 * user name and to send step data as JSON.
 */
package biz.cylevik.winline.data.network.emulation.firebase_db

import biz.cylevik.winline.data.network.emulation.base.EmulationRepository

class StepEmulatorFirebaseDB(val emulationRepository: EmulationRepository) {
    private val TAG = "StepEmulatorFirebaseDB"

    fun runListener(userName: String){
    }

    fun stopListeners(){
    }

    fun sendStepData(json: String){
    }
}
