/*
 * Fragment for the video tab: it inflates the shared test layout and sets its content text to the
 * class name as a fixed label.
 */
package com.meituan.grocery.homepage.category;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.youxuan.R;

public class VideoFragment extends Fragment{

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // With a null parent, the root view's XML layout params are not resolved against any
      // container.
      View view = inflater.inflate(R.layout.test_fragment_layout1, null);
      View titleFromView = view.findViewById(R.id.title_from);
      TextView contentView = (TextView) view.findViewById(R.id.fragment_content);
      // This fixed label is the only content the fragment shows.
      contentView.setText("VideoFragment");
      return view;
   }
}
