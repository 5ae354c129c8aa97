/*
 * Builds one list row per wrongly answered question, showing its pictures, its instruction text,
 * the correct option and the option that was chosen. getView inflates a new row and stores its
 * views in the adapter's fields. It then finds the question and the chosen answer by the number in
 * itemNames and hands the picture data to loadQuestionImages, which decodes and rotates each
 * picture through createRotatedBitmap and rotateImage. loadQuestionImages reads the shared fields,
 * so getView must set them first.
 */
package coy.psikotes

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

class WrongAnswerAdapter(
    private val activity: Activity,
    private val itemNames: Array<String>,
    private val wrongQuestions: ArrayList<ArrayList<Int>>,
    private val wrongAnswers: ArrayList<Int>,
    private var language: String,
) : ArrayAdapter<String>(activity, R.layout.soalsalahisi, itemNames) {
    /**
     * These fields hold the views of the row that getView built most recently, and
     * loadQuestionImages writes through them, so they never refer to earlier rows.
     */
    private var tv_instruksi: TextView? = null
    private var imV: ImageView? = null
    private var imj1: ImageView? = null
    private var imj2: ImageView? = null
    private var imj3: ImageView? = null
    private var imj4: ImageView? = null
    private var tanda1: ImageView? = null
    private var tanda2: ImageView? = null
    private var tanda3: ImageView? = null
    private var tanda4: ImageView? = null

    /**
     * Codes 1 to 25 and 26 to 45 pick the two texts, and any other code gives an empty string. The
     * language must equal "english" exactly; any other value selects the second text.
     */
    private fun getInstruction(instructionCode: Int, language: String): String {
        return when (instructionCode) {
            in 1..25 -> if (language == "english") "Select the appropriate image." else "Pilih gambar yang sesuai."
            in 26..45 -> if (language == "english") "Choose the most different picture" else "Pilih gambar yang paling berbeda."
            else -> ""
        }
    }

    /**
     * The five resources and the five angles pair up by position: the main picture with mainAngle,
     * option 1 with opt1Angle, and so on.
     */
    private fun loadQuestionImages(
        mainRes: Int,
        opt1Res: Int,
        opt2Res: Int,
        opt3Res: Int,
        opt4Res: Int,
        mainAngle: Int,
        opt1Angle: Int,
        opt2Angle: Int,
        opt3Angle: Int,
        opt4Angle: Int,
        instructionCode: Int,
    ) {
        // Each picture is decoded at its resource size and then rotated, so every call builds five
        // new bitmaps.
        val mainBitmap = createRotatedBitmap(mainRes, mainAngle)
        val opt1Bitmap = createRotatedBitmap(opt1Res, opt1Angle)
        val opt2Bitmap = createRotatedBitmap(opt2Res, opt2Angle)
        val opt3Bitmap = createRotatedBitmap(opt3Res, opt3Angle)
        val opt4Bitmap = createRotatedBitmap(opt4Res, opt4Angle)

        tv_instruksi!!.text = getInstruction(instructionCode, language)
        imV!!.setImageBitmap(mainBitmap)
        imj1?.setImageBitmap(opt1Bitmap)
        imj2?.setImageBitmap(opt2Bitmap)
        imj3?.setImageBitmap(opt3Bitmap)
        imj4?.setImageBitmap(opt4Bitmap)
    }

    fun createRotatedBitmap(resId: Int, angle: Int): Bitmap {
        val original = BitmapFactory.decodeResource(
            activity.resources,
            resId,
        )
        return rotateImage(original, angle.toFloat())
    }

    /**
     * The matrix turns the whole source, and createBitmap sizes the result to fit the turned
     * image, so a 100x50 picture at 90 degrees comes back 50x100. The true flag smooths the pixels
     * while rotating.
     */
    fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    override fun getView(
        itemIndex: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        // convertView is ignored, so every call inflates a new row rather than reusing an old one.
        val rowView = activity.layoutInflater.inflate(R.layout.soalsalahisi, null, true)
        tv_instruksi = rowView.findViewById<View>(R.id.tv_instruksi) as TextView
        imV = rowView.findViewById<View>(R.id.imV) as ImageView
        imj1 = rowView.findViewById<View>(R.id.imj1) as ImageView
        imj2 = rowView.findViewById<View>(R.id.imj2) as ImageView
        imj3 = rowView.findViewById<View>(R.id.imj3) as ImageView
        imj4 = rowView.findViewById<View>(R.id.imj4) as ImageView
        tanda1 = rowView.findViewById<View>(R.id.tanda1) as ImageView
        tanda2 = rowView.findViewById<View>(R.id.tanda2) as ImageView
        tanda3 = rowView.findViewById<View>(R.id.tanda3) as ImageView
        tanda4 = rowView.findViewById<View>(R.id.tanda4) as ImageView
        val tv_nomor = rowView.findViewById<View>(R.id.tv_nomor) as TextView
        tv_nomor.text = itemNames[itemIndex]

        // question: five image resources, the correct option index, five rotation angles, the instruction code
        val question = wrongQuestions[Integer.parseInt(itemNames[itemIndex]) - 1]
        // itemNames holds 1-based question numbers as text, so "7" reads index 6 of both lists. A
        // name that is not a number makes parseInt throw.
        val selectedAnswer = wrongAnswers[Integer.parseInt(itemNames[itemIndex]) - 1]
        // correctAnswer is 0-based (0 is option 1), while selectedAnswer is 1-based.
        val correctAnswer = question[5]
        val instructionCode = question[11]

        // For codes 26 to 45 the task is to pick the odd picture among the options, so the main
        // picture is hidden.
        if (instructionCode in 26..45) {
            imV!!.visibility = View.GONE
        } else {
            imV!!.visibility = View.VISIBLE
        }

        loadQuestionImages(
            question[0],
            question[1],
            question[2],
            question[3],
            question[4],
            question[6],
            question[7],
            question[8],
            question[9],
            question[10],
            instructionCode,
        )

        // Only the values 0 to 3 mark an option, and they mark imj1 to imj4 in green with a check.
        // Any other value marks nothing.
        when (correctAnswer) {
            0 -> {
                imj1?.setBackgroundColor(Color.parseColor("#00B000"))
                tanda1?.setImageResource(R.drawable.ic_check_benar_24dp)
                tanda1?.visibility = View.VISIBLE
            }
            1 -> {
                imj2?.setBackgroundColor(Color.parseColor("#00B000"))
                tanda2?.setImageResource(R.drawable.ic_check_benar_24dp)
                tanda2?.visibility = View.VISIBLE
            }
            2 -> {
                imj3?.setBackgroundColor(Color.parseColor("#00B000"))
                tanda3?.setImageResource(R.drawable.ic_check_benar_24dp)
                tanda3?.visibility = View.VISIBLE
            }
            3 -> {
                imj4?.setBackgroundColor(Color.parseColor("#00B000"))
                tanda4?.setImageResource(R.drawable.ic_check_benar_24dp)
                tanda4?.visibility = View.VISIBLE
            }
        }

        // Values 1 to 4 mark imj1 to imj4 in red with a cross. For example, correct 0 and selected
        // 2 turn imj1 green and imj2 red. This runs after the green marking, so if both values
        // point to the same option, the red one shows.
        when (selectedAnswer) {
            1 -> {
                imj1?.setBackgroundColor(Color.parseColor("#FF0000"))
                tanda1?.setImageResource(R.drawable.ic_close_red_24dp)
                tanda1?.visibility = View.VISIBLE
            }
            2 -> {
                imj2?.setBackgroundColor(Color.parseColor("#FF0000"))
                tanda2?.setImageResource(R.drawable.ic_close_red_24dp)
                tanda2?.visibility = View.VISIBLE
            }
            3 -> {
                imj3?.setBackgroundColor(Color.parseColor("#FF0000"))
                tanda3?.setImageResource(R.drawable.ic_close_red_24dp)
                tanda3?.visibility = View.VISIBLE
            }
            4 -> {
                imj4?.setBackgroundColor(Color.parseColor("#FF0000"))
                tanda4?.setImageResource(R.drawable.ic_close_red_24dp)
                tanda4?.visibility = View.VISIBLE
            }
        }
        // The returned row is fully built, but the fields still refer to it until the next getView
        // call.
        return rowView
    }
}
