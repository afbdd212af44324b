/*
 * Shows the sample image of one gallery page. newInstance stores its SliderRegPhotoData as a
 * parcelable argument, onCreate reads it back, and onViewCreated puts the drawable into the image
 * view. The caption is shown by the parent sheet, not here.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import biz.cylevik.winline.databinding.FragmentSliderRegPhotosBinding

class SliderRegPhotosFragment : Fragment() {

    private var data: SliderRegPhotosAdapter.SliderRegPhotoData? = null

    private var _binding: FragmentSliderRegPhotosBinding? = null

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null if there are no arguments or no matching key, and the image view then keeps
        // its layout default.
        data = arguments?.getParcelable(ARG_DATA)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSliderRegPhotosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        data?.let { data ->
            binding.ivImage.setImageResource(data.imageDrawRes)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding together with the view; binding throws if used afterwards.
        _binding = null
    }

    companion object {
        private const val ARG_DATA = "data"

        @JvmStatic
        fun newInstance(data: SliderRegPhotosAdapter.SliderRegPhotoData) =
            SliderRegPhotosFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_DATA, data)
                }
            }
    }
}
