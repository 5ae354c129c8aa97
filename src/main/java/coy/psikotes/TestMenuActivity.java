/*
 * Menu screen for the tests. It reads the language saved in SessionPrefs to label its buttons and
 * dialogs, and it starts the Kraepelin activity with timing extras chosen in a dialog. It also
 * builds arithmetic sequence puzzles, each a three-string array: the series with one term replaced
 * by "...", the hidden term, and an HTML worked solution. buildQuestion makes a five-term series
 * and buildPairQuestion makes two interleaved four-term series. getQuestionRow builds eight
 * puzzles of fixed kinds and returns one, and randomChoices gives four distinct values near an
 * answer. All randomness goes through one static Random.
 */
package coy.psikotes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

public class TestMenuActivity extends AppCompatActivity {
    /**
     * Holds the array last returned by randomChoices. It is static, so every instance shares it
     * and each call replaces it.
     */
    static int[] choices;
    static Random random = new Random();
    ArrayList<Integer> chartPoints;
    int correctTotal;
    int wrongTotal;
    Dialog dialog;
    SessionPrefs prefs;
    Button kraepelinButton;
    Button figuralButton;
    Button arithmeticButton;
    /**
     * Milliseconds here, so the initial pointCount is 750000 / 15000 = 50. The start button in
     * showTimeDialog later sets timePerPoint to 15 or 30 and multiplies it by 1000 when
     * recomputing pointCount.
     */
    int timePerPoint = 15000;
    int totalTime = 750000;
    int pointCount = totalTime / timePerPoint;

    /**
     * Returns a value in [min, bound), with the upper limit passed first. Random.nextInt throws if
     * bound <= min, and randomBetween(1, 0) can only return 0.
     */
    private int randomBetween(int bound, int min) {
        return random.nextInt(bound - min) + min;
    }

    /**
     * Uses the same range as randomBetween, redrawing until the value differs from excluded. The
     * range must hold at least one other value or the loop never ends.
     */
    private int randomBetweenExcept(int excluded, int bound, int min) {
        int res;
        do {
            res = random.nextInt(bound - min) + min;
        } while (res == excluded);
        return res;
    }

    // Builds a five-term series; a negative repeat means the step is the plain start value instead of a power
    private String[] buildQuestion(String operator, int start, int repeat, int bigger, int smaller) {
        String[] question = new String[3];
        // The first term comes from [smaller, bigger). With repeat >= 0 the four steps are
        // start^repeat up to start^(repeat+3), so start 3 with repeat 2 gives steps 9, 27, 81 and
        // 243.
        int sum = randomBetween(bigger, smaller);
        double to1 = start;
        if (repeat >= 0) {
            to1 = Math.pow(to1, repeat);
        }
        double to2 = start;
        if (repeat >= 0) {
            to2 = Math.pow(to2, repeat + 1);
        }
        double to3 = start;
        if (repeat >= 0) {
            to3 = Math.pow(to3, repeat + 2);
        }
        double to4 = start;
        if (repeat >= 0) {
            to4 = Math.pow(to4, repeat + 3);
        }
        // Red step labels for the worked solution: the plain start, or "(start^k)" to match the
        // step values above.
        String str2 = "<font color=\"#FF0000\">" + (repeat < 0 ? "" + start : "(" + start + "^" + repeat + ")") + "</font>";
        String str3 = "<font color=\"#FF0000\">" + (repeat < 0 ? "" + start : "(" + start + "^" + (repeat + 1) + ")") + "</font>";
        String str4 = "<font color=\"#FF0000\">" + (repeat < 0 ? "" + start : "(" + start + "^" + (repeat + 2) + ")") + "</font>";
        String str5 = "<font color=\"#FF0000\">" + (repeat < 0 ? "" + start : "(" + start + "^" + (repeat + 3) + ")") + "</font>";
        double jum1;
        double jum2;
        double jum3;
        double jum4;
        // Each term applies the operator to the previous term, and any operator other than "-" or
        // "x" adds. With "+", start 4, repeat -1 and first term 10, the series is 10 14 18 22 26.
        if (operator.equals("-")) {
            jum1 = sum - to1;
            jum2 = jum1 - to2;
            jum3 = jum2 - to3;
            jum4 = jum3 - to4;
        } else if (operator.equals("x")) {
            jum1 = sum * to1;
            jum2 = jum1 * to2;
            jum3 = jum2 * to3;
            jum4 = jum3 * to4;
        } else {
            jum1 = sum + to1;
            jum2 = jum1 + to2;
            jum3 = jum2 + to3;
            jum4 = jum3 + to4;
        }
        // bs in [0, 5) picks the hidden term. s shows "..." there, z shows the same term
        // underlined in blue, and n holds its value, which the int cast truncates toward zero.
        int bs = randomIndex();
        String[] s = new String[]{bs == 0 ? "..." : String.valueOf(sum), bs == 1 ? "..." : String.valueOf((int) jum1), bs == 2 ? "..." : String.valueOf((int) jum2), bs == 3 ? "..." : String.valueOf((int) jum3), bs == 4 ? "..." : String.valueOf((int) jum4)};
        String[] z = new String[]{bs == 0 ? "<u><font color=\"#0000FF\">" + String.valueOf(sum) + "</font></u>" : String.valueOf(sum), bs == 1 ? "<u><font color=\"#0000FF\">" + String.valueOf((int) jum1) + "</font></u>" : String.valueOf((int) jum1), bs == 2 ? "<u><font color=\"#0000FF\">" + String.valueOf((int) jum2) + "</font></u>" : String.valueOf((int) jum2), bs == 3 ? "<u><font color=\"#0000FF\">" + String.valueOf((int) jum3) + "</font></u>" : String.valueOf((int) jum3), bs == 4 ? "<u><font color=\"#0000FF\">" + String.valueOf((int) jum4) + "</font></u>" : String.valueOf((int) jum4)};
        int n = (int) (bs == 0 ? sum : bs == 1 ? jum1 : bs == 2 ? jum2 : bs == 3 ? jum3 : jum4);
        // Result layout: [0] is the space-separated series with its blank, [1] is the answer as
        // text, and [2] is the HTML solution joining the terms with the operator, the red step and
        // "=". With bs 2 in the example above, [0] is "10 14 ... 22 26" and [1] is "18".
        question[0] = s[0] + " " + s[1] + " " + s[2] + " " + s[3] + " " + s[4];
        question[1] = String.valueOf(n);
        question[2] = z[0] + operator + str2 + "=" + z[1] + operator + str3 + "=" + z[2] + operator + str4 + "=" + z[3] + operator + str5 + "=" + z[4];
        return question;
    }

    // Builds two interleaved series (x and y), each with its own operator and step
    private String[] buildPairQuestion(String operator, String operator2, int start, int start2, int repeat, int repeat2, int bigger, int smaller, int bigger2, int smaller2) {
        String[] question = new String[3];
        // x starts in [smaller, bigger), y in [smaller2, bigger2). y is redrawn until it differs
        // from x, so the two start values are never equal.
        int startX = randomBetween(bigger, smaller);
        int startY = randomBetweenExcept(startX, bigger2, smaller2);
        // The x steps come from start and repeat exactly as in buildQuestion. The y steps (to5
        // onward) come from start2 and repeat2 in the same way.
        double to1 = start;
        if (repeat >= 0) {
            to1 = Math.pow(to1, repeat);
        }
        double to2 = start;
        if (repeat >= 0) {
            to2 = Math.pow(to2, repeat + 1);
        }
        double to3 = start;
        if (repeat >= 0) {
            to3 = Math.pow(to3, repeat + 2);
        }
        double to4 = start;
        if (repeat >= 0) {
            to4 = Math.pow(to4, repeat + 3);
        }
        String str2 = "<font color=\"#FF0000\">" + (repeat < 0 ? "" + start : "(" + start + "^" + repeat + ")") + "</font>";
        String str3 = "<font color=\"#FF0000\">" + (repeat < 0 ? "" + start : "(" + start + "^" + (repeat + 1) + ")") + "</font>";
        String str4 = "<font color=\"#FF0000\">" + (repeat < 0 ? "" + start : "(" + start + "^" + (repeat + 2) + ")") + "</font>";
        String str5 = "<font color=\"#FF0000\">" + (repeat < 0 ? "" + start : "(" + start + "^" + (repeat + 3) + ")") + "</font>";
        double to5 = start2;
        if (repeat2 >= 0) {
            to5 = Math.pow(to5, repeat2);
        }
        double to6 = start2;
        if (repeat2 >= 0) {
            to6 = Math.pow(to6, repeat2 + 1);
        }
        double to7 = start2;
        if (repeat2 >= 0) {
            to7 = Math.pow(to7, repeat2 + 2);
        }
        double to8 = start2;
        if (repeat2 >= 0) {
            to8 = Math.pow(to8, repeat2 + 3);
        }
        String str3_jalur2 = "<font color=\"#FF0000\">" + (repeat2 < 0 ? "" + start2 : "(" + start2 + "^" + repeat2 + ")") + "</font>";
        String str4_jalur2 = "<font color=\"#FF0000\">" + (repeat2 < 0 ? "" + start2 : "(" + start2 + "^" + (repeat2 + 1) + ")") + "</font>";
        String str5_jalur2 = "<font color=\"#FF0000\">" + (repeat2 < 0 ? "" + start2 : "(" + start2 + "^" + (repeat2 + 2) + ")") + "</font>";
        String str6_jalur2 = "<font color=\"#FF0000\">" + (repeat2 < 0 ? "" + start2 : "(" + start2 + "^" + (repeat2 + 3) + ")") + "</font>";
        // Both series are first built as sums, then rebuilt when their operator is "-" or "x", so
        // any other operator adds. Each series has four terms built from its first three steps.
        double x0 = startX;
        double x1 = x0 + to1;
        double x2 = x1 + to2;
        double x3 = x2 + to3;
        double y0 = startY;
        double y1 = y0 + to5;
        double y2 = y1 + to6;
        double y3 = y2 + to7;
        if (operator.equals("-")) {
            x1 = x0 - to1;
            x2 = x1 - to2;
            x3 = x2 - to3;
        } else if (operator.equals("x")) {
            x1 = x0 * to1;
            x2 = x1 * to2;
            x3 = to3 * x2;
        }
        if (operator2.equals("-")) {
            y1 = y0 - to5;
            y2 = y1 - to6;
            y3 = y2 - to7;
        } else if (operator2.equals("x")) {
            y1 = y0 * to5;
            y2 = y1 * to6;
            y3 = y2 * to7;
        }
        // Hidden position in [0, 8) within the interleaved order x0 y0 x1 y1 x2 y2 x3 y3.
        int bs = randomBetween(8, 0);
        String[] s = new String[]{bs == 0 ? "..." : String.valueOf(startX), bs == 1 ? "..." : String.valueOf(startY), bs == 2 ? "..." : String.valueOf((int) x1), bs == 3 ? "..." : String.valueOf((int) y1), bs == 4 ? "..." : String.valueOf((int) x2), bs == 5 ? "..." : String.valueOf((int) y2), bs == 6 ? "..." : String.valueOf((int) x3), bs == 7 ? "..." : String.valueOf((int) y3)};
        String[] z = new String[]{bs == 0 ? "<u><font color=\"#0000FF\">" + String.valueOf(startX) + "</font></u>" : String.valueOf(startX), bs == 1 ? "<u><font color=\"#0000FF\">" + String.valueOf(startY) + "</font></u>" : String.valueOf(startY), bs == 2 ? "<u><font color=\"#0000FF\">" + String.valueOf((int) x1) + "</font></u>" : String.valueOf((int) x1), bs == 3 ? "<u><font color=\"#0000FF\">" + String.valueOf((int) y1) + "</font></u>" : String.valueOf((int) y1), bs == 4 ? "<u><font color=\"#0000FF\">" + String.valueOf((int) x2) + "</font></u>" : String.valueOf((int) x2), bs == 5 ? "<u><font color=\"#0000FF\">" + String.valueOf((int) y2) + "</font></u>" : String.valueOf((int) y2), bs == 6 ? "<u><font color=\"#0000FF\">" + String.valueOf((int) x3) + "</font></u>" : String.valueOf((int) x3), bs == 7 ? "<u><font color=\"#0000FF\">" + String.valueOf((int) y3) + "</font></u>" : String.valueOf((int) y3)};
        // n is the hidden term's value truncated to int, taken in the same interleaved order as s
        // and z.
        int n = (int) (bs == 0 ? x0 : bs == 1 ? y0 : bs == 2 ? x1 : bs == 3 ? y1 : bs == 4 ? x2 : bs == 5 ? y2 : bs == 6 ? x3 : y3);
        // [0] lists eight terms alternating x and y. [2] writes the worked steps of both series
        // alternately, each with its own operator and red step.
        question[0] = s[0] + " " + s[1] + " " + s[2] + " " + s[3] + " " + s[4] + " " + s[5] + " " + s[6] + " " + s[7];
        question[1] = String.valueOf(n);
        question[2] = "x1=" + z[0] + " y1=" + z[1] + " x1" + operator + str2 + "=" + z[2] + " y1" + operator2 + str3_jalur2 + "=" + z[3] + " x2" + operator + str3 + "=" + z[4] + " y2" + operator2 + str4_jalur2 + "=" + z[5] + " x3" + operator + str4 + "=" + z[6] + " y3" + operator2 + str5_jalur2 + "=" + z[7];
        return question;
    }

    /**
     * Draws from [i - 3, i + 8), skipping i itself, so ten values are possible. For i = 5 the
     * result is between 2 and 12 but never 5.
     */
    private static int randomNear(int i) {
        int nb;
        do {
            nb = random.nextInt((i + 8) - (i - 3)) + (i - 3);
        } while (nb == i);
        return nb;
    }

    /**
     * Hidden-term position for the five-term series in buildQuestion.
     */
    private int randomIndex() {
        return random.nextInt(5);
    }

    /**
     * Shows the timing dialog. Its start button launches Kraepelin, passing the total time in
     * milliseconds, the seconds per point and the point count as extras.
     */
    public void showTimeDialog(final Context context) {
        this.dialog = new Dialog(context);
        this.dialog.setContentView(R.layout.timepopup);
        this.dialog.setCancelable(true);
        final Spinner sp = (Spinner) this.dialog.findViewById(R.id.sptime);
        TextView Lbinstruksi = (TextView) this.dialog.findViewById(R.id.lbpetunjuk);
        TextView lbtime = (TextView) this.dialog.findViewById(R.id.lbtime);
        TextView lbJudul = (TextView) this.dialog.findViewById(R.id.lbpetunjuk_judul);
        Button startbutton = (Button) this.dialog.findViewById(R.id.bstart);
        String petunjuk;
        // Any stored language other than "english", including the empty default, gets the
        // Indonesian text.
        if (this.prefs.getLanguage().equals("english")) {
            this.dialog.setTitle("Time");
            lbtime.setText("Times (in Minutes)");
            lbJudul.setText("Instruction");
            petunjuk = "Totalizing / subtract two numbers displayed and select (click) the last digit.\nExample:\n9+5=? Click number 4\n3-5=? Click number 2";
            Lbinstruksi.setText(petunjuk);
            startbutton.setText("START");
        } else {
            this.dialog.setTitle("Waktu");
            lbJudul.setText("Petunjuk");
            lbtime.setText("Waktu (dalam Menit)");
            petunjuk = "Jumlahkan/kurangkan dua angka yang ditampilkan dan pilih (klik) angka belakangnya saja.\nContoh:\n9+5=? klik angka 4\n3-5=? klik angka 2";
            Lbinstruksi.setText(petunjuk);
            startbutton.setText("MULAI");
        }
        // Spinner entries are minutes as decimal text, which the start button parses with
        // Double.parseDouble.
        ArrayList<String> list = new ArrayList<>();
        list.add("2");
        list.add("5");
        list.add("11.5");
        list.add("22.5");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
        sp.setAdapter(dataAdapter);
        startbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Kraepelin.class);
                Bundle bundle = new Bundle();
                String sel = sp.getSelectedItem().toString();
                // Converts minutes to milliseconds and rounds, so "11.5" becomes 690000.
                int dtime = (int) Math.round(60000.0d * Double.parseDouble(sel));
                // Only the 22.5-minute option uses 30 seconds per point, and every other option
                // uses 15.
                if (sel.equals("22.5")) {
                    TestMenuActivity.this.timePerPoint = 30;
                } else {
                    TestMenuActivity.this.timePerPoint = 15;
                }
                // Divides the total time by the point length in milliseconds. For example, 690000
                // / 15000 = 46, 120000 / 15000 = 8 and 1350000 / 30000 = 45.
                TestMenuActivity.this.pointCount = dtime / (TestMenuActivity.this.timePerPoint * 1000);
                bundle.putInt("totalwaktu", dtime);
                bundle.putInt("timeperpoint", TestMenuActivity.this.timePerPoint);
                bundle.putInt("jumlahpoint", TestMenuActivity.this.pointCount);
                intent.putExtras(bundle);
                TestMenuActivity.this.startActivity(intent);
            }
        });
        this.dialog.show();
    }

    /**
     * Picks the instruction by item number: 1 to 25 asks for the matching picture, 26 to 45 asks
     * for the odd one out, and any other number gives an empty string.
     */
    public String getInstruction(int b) {
        if (b >= 1 && b <= 25) {
            return this.prefs.getLanguage().equals("english") ? "Select the appropriate image." : "Pilih gambar yang sesuai.";
        } else {
            return b < 26 || b > 45 ? "" : this.prefs.getLanguage().equals("english") ? "Choose the most different picture" : "Pilih gambar yang paling berbeda.";
        }
    }

    // Four distinct values near n, none equal to n
    public int[] randomChoices(int n) {
        // Each call puts a new array in the static field, so arrays returned earlier keep their
        // values.
        choices = new int[4];
        int i2 = 0;
        // Each slot is redrawn until it differs from every earlier slot. randomNear offers ten
        // values, so four distinct ones can always be found.
        while (i2 < 4) {
            choices[i2] = randomNear(n);
            if (i2 > 0) {
                if (i2 == 1) {
                    while (choices[1] == choices[0]) {
                        choices[1] = randomNear(n);
                    }
                } else if (i2 == 2) {
                    while (choices[2] == choices[0] || choices[2] == choices[1]) {
                        choices[2] = randomNear(n);
                    }
                } else if (i2 == 3) {
                    while (choices[3] == choices[0] || choices[3] == choices[1] || choices[3] == choices[2]) {
                        choices[3] = randomNear(n);
                    }
                }
            }
            i2++;
        }
        return choices;
    }

    public String[] getQuestionRow(int r) {
        // Every call builds all eight rows from fresh random draws and returns only row r. So r
        // must be 0 to 7, and two calls with the same r give different puzzles.
        String[][] rows = new String[8][3];
        // Rows 0 and 1 use constant steps. Row 0 adds a step in [3, 20) to a start in [5, 50), and
        // row 1 subtracts a step in [5, 30) from a start in [30, 100).
        String[] question1 = buildQuestion("+", randomBetween(20, 3), -1, 50, 5);
        rows[0][0] = question1[0];
        rows[0][1] = question1[1];
        rows[0][2] = question1[2];
        String[] question2 = buildQuestion("-", randomBetween(30, 5), -1, 100, 30);
        rows[1][0] = question2[0];
        rows[1][1] = question2[1];
        rows[1][2] = question2[2];
        // Rows 2 and 3 share base and power, so both step by base^power, base^(power+1) and so on.
        // For example, base 2, power 1 and start 10 give 10 12 16 24 40.
        int base = randomBetween(10, 0);
        int power = randomBetween(3, 0);
        String[] question3 = buildQuestion("+", base, power, 50, 5);
        rows[2][0] = question3[0];
        rows[2][1] = question3[1];
        rows[2][2] = question3[2];
        String[] question4 = buildQuestion("-", base, power, 300, 50);
        rows[3][0] = question4[0];
        rows[3][1] = question4[1];
        rows[3][2] = question4[2];
        // Row 4 multiplies a start in [1, 5) by a constant factor in [3, 10). For example, start 2
        // with factor 3 gives 2 6 18 54 162.
        String[] question5 = buildQuestion("x", randomBetween(10, 3), -1, 5, 1);
        rows[4][0] = question5[0];
        rows[4][1] = question5[1];
        rows[4][2] = question5[2];
        // Row 5 pairs two added constant steps. Row 6 subtracts, with x starting in [30, 100) and
        // y in [101, 200), so the two starts never need redrawing.
        int pairStart = randomBetween(15, 3);
        int pairStart2 = randomBetween(20, 5);
        int smaller = 5;
        String[] question6 = buildPairQuestion("+", "+", pairStart, pairStart2, -1, -1, 50, 5, 40, 3);
        rows[5][0] = question6[0];
        rows[5][1] = question6[1];
        rows[5][2] = question6[2];
        String[] question7 = buildPairQuestion("-", "-", randomBetween(15, 3), randomBetween(20, 5), -1, -1, 100, 30, 200, 101);
        rows[6][0] = question7[0];
        rows[6][1] = question7[1];
        rows[6][2] = question7[2];
        // Row 7 mixes random operators and powers. repeat2 is always 0 because randomBetween(1, 0)
        // has only one value, so the y steps are start2^0, start2^1 and start2^2.
        int start = randomBetween(10, 0);
        int start2 = randomBetween(5, 0);
        int repeat = randomBetween(3, 0);
        int repeat2 = randomBetween(1, 0);
        int operatorFlag = randomBetween(2, 0);
        int operatorFlag2 = randomBetween(2, 0);
        String operator;
        int bigger;
        // When operatorFlag is 1, x adds from a start in [5, 50), with smaller keeping its initial
        // 5. Otherwise x subtracts from a start in [50, 300).
        if (operatorFlag == 1) {
            operator = "+";
            bigger = 50;
        } else {
            operator = "-";
            bigger = 300;
            smaller = 50;
        }
        String operator2;
        int bigger2;
        int smaller2;
        // y likewise adds from a start in [6, 20) or subtracts from one in [100, 400).
        if (operatorFlag2 == 1) {
            operator2 = "+";
            bigger2 = 20;
            smaller2 = 6;
        } else {
            operator2 = "-";
            bigger2 = 400;
            smaller2 = 100;
        }
        String[] question8 = buildPairQuestion(operator, operator2, start, start2, repeat, repeat2, bigger, smaller, bigger2, smaller2);
        rows[7][0] = question8[0];
        rows[7][1] = question8[1];
        rows[7][2] = question8[2];
        return rows[r];
    }

    /**
     * Relabels the three test buttons for the stored language, so the button fields must already
     * be assigned. Anything but "english" gets the Indonesian labels.
     */
    public void updateButtonLabels() {
        Button button;
        String str;
        if (this.prefs.getLanguage().equals("english")) {
            this.kraepelinButton.setText("KRAEPELIN");
            this.figuralButton.setText("Figural");
            button = this.arithmeticButton;
            str = "ARITHMATIC LOGIC";
        } else {
            this.kraepelinButton.setText("TES KORAN (KRAEPELIN)");
            this.figuralButton.setText("Figural");
            button = this.arithmeticButton;
            str = "LOGIKA ARITMATIKA";
        }
        button.setText(str);
    }

    /**
     * The language picker cannot be cancelled, so it closes only when a language is chosen.
     */
    public void showLanguageDialog() {
        this.dialog = new Dialog(this);
        this.dialog.setContentView(R.layout.bahasa);
        this.dialog.setCancelable(false);
        this.dialog.setTitle("Language");
        RadioButton indonesia = (RadioButton) this.dialog.findViewById(R.id.indonesia);
        RadioButton english = (RadioButton) this.dialog.findViewById(R.id.english);
        // Pre-checks the stored language; with nothing stored, neither option starts checked.
        if (this.prefs.getLanguage().equals("indonesia")) {
            indonesia.setChecked(true);
        }
        if (this.prefs.getLanguage().equals("english")) {
            english.setChecked(true);
        }
        indonesia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving first means updateButtonLabels reads the new language.
                TestMenuActivity.this.prefs.setLanguage("indonesia");
                TestMenuActivity.this.dialog.cancel();
                TestMenuActivity.this.updateButtonLabels();
            }
        });
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestMenuActivity.this.prefs.setLanguage("english");
                TestMenuActivity.this.dialog.cancel();
                TestMenuActivity.this.updateButtonLabels();
            }
        });
        this.dialog.show();
    }
}
