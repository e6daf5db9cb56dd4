/*
 * Shows one image in a dialog: newInstance stores the path in the arguments bundle, and
 * onCreateView reads it back and loads it with Glide into the layout's image view. Tapping the
 * image closes the dialog.
 */
package com.telbenex.batteryonline.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.telbenex.batteryonline.R

class ImageDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_IMAGE_PATH = "image_path"

        fun newInstance(imagePath: String): ImageDialogFragment {
            val fragment = ImageDialogFragment()
            val args = Bundle()
            args.putString(ARG_IMAGE_PATH, imagePath)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs here, before the dialog and its view exist, so the transparent style
        // applies to them.
        setStyle(STYLE_NORMAL, R.style.DialogTransparent)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_image, container, false)
        val imageView = view.findViewById<ImageView>(R.id.dialog_image_view)
        
        // With no path stored, nothing is loaded and the image view stays empty.
        arguments?.getString(ARG_IMAGE_PATH)?.let {
            Glide.with(requireContext()).load(it).into(imageView)
        }
        
        imageView.setOnClickListener {
            dismiss()
        }
        
        return view
    }
}
