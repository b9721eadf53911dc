/*
 * Demonstration screen for design-system widgets. It fills two FormEditText fields, one with an
 * error message, loads a spinner from a string-array resource, and makes three buttons act as one
 * single-selection group. The activity is the click listener for all three buttons, and onClick
 * marks only the clicked one as selected.
 */
package be.pellatix.lfvp.devsettings

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner

import be.pellatix.vtmgo.common.presentation.widget.FormEditText

class ThemeDemoActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate. onClick depends on this, which holds because the click listeners are
     * set only after each assignment.
     */
    private lateinit var singleSelectionButton1: Button
    private lateinit var singleSelectionButton2: Button
    private lateinit var singleSelectionButton3: Button

    override fun onClick(v: View) {
        // Every click rewrites all three flags, which clears the previous choice. For example,
        // tapping button 2 leaves the states false, true, false.
        singleSelectionButton1.isSelected = v.id == singleSelectionButton1.id
        singleSelectionButton2.isSelected = v.id == singleSelectionButton2.id
        singleSelectionButton3.isSelected = v.id == singleSelectionButton3.id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_theme_demo)
        findViewById<FormEditText>(R.id.formEditTextValid).apply {
            inputValue = "Very Valid Value"
        }
        findViewById<FormEditText>(R.id.formEditTextInvalid).apply {
            inputValue = "Quite Invalid Value"
            error = "This is not right"
        }
        val spinner = findViewById<AppCompatSpinner>(R.id.spinner)
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter.createFromResource(
            this,
            R.array.planets_array,
            android.R.layout.simple_spinner_item
        ).also { adapter ->
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Apply the adapter to the spinner
            spinner.adapter = adapter
        }

        singleSelectionButton1 = findViewById<Button>(R.id.singleSelectionButton1).apply {
            setOnClickListener(this@ThemeDemoActivity)
        }
        singleSelectionButton2 = findViewById<Button>(R.id.singleSelectionButton2).apply {
            setOnClickListener(this@ThemeDemoActivity)
        }
        singleSelectionButton3 = findViewById<Button>(R.id.singleSelectionButton3).apply {
            setOnClickListener(this@ThemeDemoActivity)
        }
    }
}
