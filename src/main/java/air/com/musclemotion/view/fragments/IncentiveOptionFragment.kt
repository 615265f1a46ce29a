/*
 * Shows one incentive option page: createFragment stores a Screen in the fragment's arguments, and
 * once the view is inflated, onViewCreated reads it back and fills the image, header and
 * subheader. The Screen's image_index_v2 is turned into a drawable id by a fixed table and loaded
 * with Glide. Because the data travels in the arguments bundle, it is still there when the system
 * recreates the fragment.
 */
package air.com.musclemotion.view.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import air.com.musclemotion.R
import air.com.musclemotion.entities.Screen
import air.com.musclemotion.view.custom.RobotoTextView

class IncentiveOptionFragment: Fragment() {
    companion object {
        const val SCREEN_KEY = "option_key"

        fun createFragment(screen: Screen): IncentiveOptionFragment {
            val fragment = IncentiveOptionFragment()

            Bundle().apply {
                // Screen must be Serializable for this, and it is read back under the same key in
                // onViewCreated.
                putSerializable(SCREEN_KEY, screen)
                fragment.arguments = this
            }

            return fragment
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showScreen(screen: Screen) {
        // Glide loads into the view itself, so a drawable from its memory cache shows at once and a
        // later one shows when the view is back.
        Glide.with(requireContext())
            .load(getImageResource(screen.image_index_v2))
            .into(requireView().findViewById<AppCompatImageView>(R.id.optionImage))

        requireView().findViewById<RobotoTextView>(R.id.headerTextView).text = screen.header
        requireView().findViewById<RobotoTextView>(R.id.subHeaderTextView).text = screen.subheader
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With attachToRoot false the container only supplies layout params, and the fragment
        // manager adds the view itself.
        return inflater.inflate(R.layout.incentive_option_layout, container, false)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        // With no arguments, or no SCREEN_KEY entry, nothing is filled and the layout shows as
        // inflated; a value of another type under the key fails the cast with ClassCastException.
        if (arguments != null) {
            if (arguments.containsKey(SCREEN_KEY)) {
                showScreen(arguments.getSerializable(SCREEN_KEY) as Screen)
            }
        }
    }

    @DrawableRes
    private fun getImageResource(pictureIndex: Int): Int {
        return when (pictureIndex) {
            0 -> R.drawable.option_0
            1 -> R.drawable.option_1
            2 -> R.drawable.option_2
            3 -> R.drawable.option_3
            4 -> R.drawable.option_4
            5 -> R.drawable.option_5
            6 -> R.drawable.option_6
            7 -> R.drawable.option_7
            8 -> R.drawable.option_8
            9 -> R.drawable.option_9
            10 -> R.drawable.option_10
            11 -> R.drawable.option_11
            12 -> R.drawable.option_12
            13 -> R.drawable.option_13
            14 -> R.drawable.option_14
            15 -> R.drawable.option_15
            16 -> R.drawable.option_16
            17 -> R.drawable.option_17
            18 -> R.drawable.option_18
            19 -> R.drawable.option_19
            20 -> R.drawable.option_20
            21 -> R.drawable.option_21
            22 -> R.drawable.option_22
            23 -> R.drawable.option_23
            24 -> R.drawable.option_24
            25 -> R.drawable.option_25
            26 -> R.drawable.option_26
            27 -> R.drawable.option_27
            28 -> R.drawable.option_28
            29 -> R.drawable.option_29
            30 -> R.drawable.option_30
            31 -> R.drawable.option_31
            32 -> R.drawable.option_32
            33 -> R.drawable.option_33
            34 -> R.drawable.option_34
            35 -> R.drawable.option_35
            36 -> R.drawable.option_36
            37 -> R.drawable.option_37
            38 -> R.drawable.option_38
            39 -> R.drawable.option_39
            40 -> R.drawable.option_40
            else -> -1
        }
    }
}
