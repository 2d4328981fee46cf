// Stand-in for the WIPI phone that runs the game: a window the size of the 240x320 Display; it
// starts the game on that Display and asks it for a frame about every 100 ms. Not the phone's code.
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.Timer;
import org.kwis.msp.lcdui.Display;

public final class Phone
{
    public static void main(String[] args)
    {
        Display screen = new Display();
        final JLabel view = new JLabel(new ImageIcon(screen.image));
        JFrame window = new JFrame("Program");
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.add(view);
        window.pack();
        window.setResizable(false);
        window.setVisible(true);
        Game.start(screen);
        new Timer(100, new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                Game.paint();
                view.repaint();
            }
        }).start();
    }
}
