/*
 * Abstract base for platform (non-support) fragments that must implement MyfragmentInter and also
 * handle view clicks.
 */
package com.example.key.drawing.Fragment;

import android.app.Fragment;
import android.view.View;

import com.example.key.drawing.data.MyfragmentInter;

public abstract class BaseFragment extends Fragment implements MyfragmentInter,View.OnClickListener{
}
