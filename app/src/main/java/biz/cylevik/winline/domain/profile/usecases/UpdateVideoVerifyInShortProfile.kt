/*
 * Writes a new video verification status into the stored short profile by copying it with only
 * that field changed and saving the copy back.
 */
package biz.cylevik.winline.domain.profile.usecases

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.auth.verify.VideoVerificationStatus
import io.reactivex.rxjava3.core.Completable

class UpdateVideoVerifyInShortProfile(
    private val profileRepository: ProfileRepository
) {

    fun execute(params: VideoVerificationStatus): Completable {
        return profileRepository
                .getShortProfile()
                .flatMapCompletable { profile ->
                    profile.data?.let { savedProfile ->
                        val updatedProfile = savedProfile.copy(videoVerificationStatus = params)
                        // When the profile data is null, nothing is saved and the Completable
                        // simply completes.
                        profileRepository.saveShortProfile(updatedProfile)
                    }
                    ?: Completable.complete()
                }
    }

}
