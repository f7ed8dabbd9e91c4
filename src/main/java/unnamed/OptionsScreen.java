/*
 * Shows a text page over the logo image: the fixed help text or, for optionIndex 1, the MIDlet's
 * name and version from the JAD. onEnter loads the logo and lays the text out in a TextPager, UP
 * and DOWN scroll it, and the left soft key swaps in a new MenuScreen; onExit drops the logo, so
 * each entry loads it again. optionIndex has to be set before the canvas enters this screen,
 * because the text is chosen only in onEnter.
 */
package unnamed;

import Engine.Midlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OptionsScreen extends Screen {
    /**
     * 0 the help page, 1 the about page.
     */
    public int optionIndex;
    private TextPager textPager;
    private Image logoImage;
    private static final String HELP = "左右键：选择菜单项\n确定键：进入所选项\n上下键：翻页\n左软键：关闭声音、返回或退出\n右软键：开启声音、确定或下载\n任意键：关闭提示";

    /**
     * Lays the page out as MenuScreen's text page: the 174x80 panel at y 93, narrower by the
     * scroll bar when the text needs more lines than fit.
     */
    public final void onEnter() {
        // A logo that fails to load is ignored, and logoImage keeps its old value, which is null
        // after onExit.
        try {
            logoImage = GameUtil.loadImage("/logoback.png");
        } catch (Exception e) {
        }
        String text = this.optionIndex == 0 ? HELP : "名称：" + Midlet.getProperty("MIDlet-Name") + "\n版本：" + Midlet.getProperty("MIDlet-Version");
        this.textPager = new TextPager();
        this.textPager.layoutText(text, 2, 93, 174, 80, 1, GameUtil.textColor, Graphics.TOP | Graphics.LEFT);
        // The first pass at full width counts the lines. Only when they overflow is the text laid
        // out again, narrower by barWidth, so that no line runs under the bar.
        if (this.textPager.visibleLines < this.textPager.lineCount) {
            this.textPager.scrolling = true;
            this.textPager.layoutText(text, 2, 93, 174 - this.textPager.barWidth, 80, 1, GameUtil.textColor, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void onExit() {
        logoImage = null;
    }

    public final void onKey(int keyCode) {
        switch (mapKey(keyCode)) {
            case Canvas.UP:
                this.textPager.scroll(true);
                break;
            case Canvas.DOWN:
                this.textPager.scroll(false);
                break;
            case 21:
                // The new MenuScreen finds screenState already 1 on the canvas, so it skips the
                // sound question.
                this.canvas.setScreen(new MenuScreen());
                break;
        }
    }

    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, 176, 204);
        graphics.drawImage(this.logoImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        graphics.setColor(GameUtil.palette[1]);
        graphics.fillRect(0, 91, 175, 82);
        graphics.setColor(16777215);
        graphics.drawRect(0, 91, 175, 82);
        graphics.setColor(GameUtil.textColor);
        this.textPager.paint(graphics);
        GameUtil.drawPanel(graphics, 0, 181, 36, 23, GameUtil.palette);
        graphics.setColor(GameUtil.textColor);
        Screen.drawText(graphics, "返回", 2, 183);
    }
}
