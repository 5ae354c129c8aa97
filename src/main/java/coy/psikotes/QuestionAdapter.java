/*
 * List adapter that builds one row per entry in numbers. Each entry is a 1-based index into
 * questions. From the chosen inner list, element 0 is the question, 6 is the answer and 7 is the
 * explanation, rendered as HTML. Labels are English only when language is "english".
 */
package coy.psikotes;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class QuestionAdapter  extends ArrayAdapter<String> implements View.OnTouchListener  {
    private final Activity activity;
    private final String[] numbers;
    private final ArrayList<ArrayList<String>> questions;
    String language;
    /**
     * Overwritten on every getView, so they refer to the row built most recently.
     */
    TextView questionView, keyView, answerView;

    public QuestionAdapter(Activity activity, String[] numbers, ArrayList<ArrayList<String>> questions, String language){
        // Passing numbers makes the item count equal numbers.length.
        super(activity, R.layout.soalsalahisi_aritmatik, numbers);

        this.activity = activity;
        this.numbers = numbers;
        this.questions = questions;
        this.language = language;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // A new row is inflated each call; the recycled view is ignored.
        View row = inflater.inflate(R.layout.soalsalahisi_aritmatik, null, true);

        questionView = (TextView) row.findViewById(R.id.tv_soal);
        keyView = (TextView) row.findViewById(R.id.tv_kunci);
        answerView = (TextView) row.findViewById(R.id.tv_jawaban);

        TextView txNum = (TextView) row.findViewById(R.id.tv_nomor);
        txNum.setText(numbers[position]);

        // "3" selects questions.get(2). A non-numeric entry throws NumberFormatException, and each
        // inner list needs at least 8 elements.
        ArrayList<String> question = questions.get(Integer.valueOf(numbers[position]) - 1);
        // Any other language value, including null-safe mismatches, gets the second set of labels.
        if(language.equals("english")){
            questionView.setText("Question : " + question.get(0));
            keyView.setText(Html.fromHtml("Explanation : " + question.get(7)));
            answerView.setText("Answer : " + question.get(6));
        } else {
            questionView.setText("Soal : " + question.get(0));
            keyView.setText(Html.fromHtml("Kunci : " + question.get(7)));
            answerView.setText("Jawaban : " + question.get(6));
        }

        return row;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so touches are not consumed.
        return false;
    }
}
