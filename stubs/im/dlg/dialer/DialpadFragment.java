// Stand-in for the dialpad library's DialpadFragment (im.dlg.dialer, not served): a plain 12-key pad that sends each key to its listener as a DTMF tone.
package im.dlg.dialer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;

public class DialpadFragment extends Fragment {

    public interface DialpadListener {
        void logMessage(String key, String message);

        void sendDtmfTone(char tone);
    }

    private static final String KEYS = "123456789*0#";

    private DialpadListener listener;

    public void setListener(DialpadListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(3);
        for (int i = 0; i < KEYS.length(); i++) {
            final char key = KEYS.charAt(i);
            Button button = new Button(inflater.getContext());
            button.setText(String.valueOf(key));
            button.setOnClickListener(v -> onKey(key));
            grid.addView(button);
        }
        return grid;
    }

    private void onKey(char key) {
        if (listener != null) {
            listener.logMessage("dialpad", "Key pressed: " + key);
            listener.sendDtmfTone(key);
        }
    }
}
