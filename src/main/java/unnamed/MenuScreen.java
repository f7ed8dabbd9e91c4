/*
 * Runs the title menu as a state machine held in state: 249 asks whether to turn sound on, 1 shows
 * the menu list, 2 adjusts the sound level, 251 builds a channel page once and 250 shows and
 * drives that page. onKey maps keys to game actions and changes the state or the sound settings.
 * update acts on the list's selection and prepares the channel page, and paint plus paintExtra
 * draw whichever state is current. onEnter must run before painting, because it loads the logo and
 * menu images and derives the row geometry that paint, paintExtra and drawBackground use; onExit
 * releases those images.
 */
package unnamed;

import Engine.Midlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen extends Screen {
    /**
     * Menu rows filled from the chosen code array, then the three save-slot labels. Both Vectors
     * are handed to menuList in the constructor, so filling them afterwards still reaches the list
     * through the same objects.
     */
    private Vector items;
    private Vector labels;
    /**
     * Built afresh in state 251 for each channel page, then drawn and scrolled while in state 250.
     */
    private TextPager textPager;
    /**
     * Address opened by action 22 on the channel page; a null or empty value leaves actionLabel
     * null, so that key does nothing.
     */
    private String url;
    private Image pageImage;
    /**
     * Text panel geometry for the channel page, set in state 251: width 174, height 80, left inset
     * 2, top at 204 - 80 - 2 - 19 - 10 = 93.
     */
    private int panelWidth;
    private int panelHeight;
    private int panelGap;
    private int panelY;
    /**
     * Right-hand label of the channel page, non-null only when url is a non-empty string; it
     * decides both whether the right box is drawn and whether action 22 acts.
     */
    private String actionLabel;
    private Image menuImage;
    private Image logoImage;
    /**
     * Starts at 249 so the sound prompt shows first; onEnter jumps to 1 when the canvas was
     * already in screenState 1.
     */
    private int state;
    /**
     * Menu origin and row height, derived in onEnter from menu.png, whose rows are stacked
     * vertically, one per item.
     */
    private int menuX;
    private int menuY;
    private int itemHeight;
    /**
     * Set in onEnter when both pointerX and pointerY are non-zero; the menu image is then drawn
     * whole and the highlight is the system_9 sprite instead of a slice of the image.
     */
    private boolean useCustomPos;
    private ItemList menuList;
    /**
     * Either codesA or codesB; update compares the entry at the focused index with the codes 5, 6
     * and 7 to pick an action.
     */
    private String[] itemCodes;
    private static final String[] codesA;
    private static final String[] codesB;
    /**
     * Passed to both addItems calls for the menu rows; it has nine entries, more than either code
     * array.
     */
    private static final int[] itemFlags;
    private int itemCount;

    public MenuScreen() {
        items = new Vector();
        labels = new Vector();
        url = null;
        pageImage = null;
        panelWidth = 0;
        panelHeight = 0;
        panelGap = 0;
        panelY = 0;
        actionLabel = null;
        state = 249;
        menuX = 0;
        menuY = 0;
        useCustomPos = false;
        // Slots 1 and 2 take the menu rows and the save labels; the other three slots are null.
        menuList = new ItemList(new Vector[]{null, items, labels, null, null});
        itemCount = 0;
        this.items.removeAllElements();
        this.labels.removeAllElements();
        GameUtil.addItems(this.labels, new String[]{"进度 1", "进度 2", "进度 3"}, null, null);
        // Mode 0 uses six codes and mode 1 seven; itemCount later decides how many rows menu.png
        // is cut into.
        if (GameUtil.mode == 0) {
            GameUtil.addItems(this.items, codesA, null, itemFlags);
            this.itemCodes = codesA;
            this.itemCount = codesA.length;
        } else {
            GameUtil.addItems(this.items, codesB, null, itemFlags);
            this.itemCodes = codesB;
            this.itemCount = codesB.length;
        }
    }

    public final void onEnter() {
        try {
            // A screenState of 1 means the canvas had already reached the menu, so the sound
            // prompt is skipped on re-entry.
            if (this.canvas.screenState == 1) {
                this.state = 1;
            }
            this.canvas.screenState = 1;
            logoImage = GameUtil.loadImage("/logoback.png");
            menuImage = GameUtil.loadImage("/menu.png");
            // Music starts here only once the prompt is past; while the prompt shows, action 22
            // starts it instead.
            if (!this.canvas.sound.isMuted() && this.state != 249) {
                this.canvas.sound.play(0, -1);
            }
            // Example: a menu image 120 pixels high with six codes gives rows of 20; a 120-wide
            // image is centred at (176 - 120) / 2 = 28, and menuY is 204 - 20 - 10 = 174.
            itemHeight = menuImage.getHeight() / itemCount;
            menuX = (176 - menuImage.getWidth()) / 2;
            menuY = (204 - itemHeight) - 10;
            // Both pointer coordinates must be non-zero for the custom layout, and its highlight
            // sprite is preloaded here so that paintExtra can fetch it.
            if (GameUtil.pointerX != 0 && GameUtil.pointerY != 0) {
                useCustomPos = true;
                SpriteBank.preload("system_9");
            }
        } catch (Exception e) {
        }
    }

    public final void onKey(int keyCode) {
        int action = mapKey(keyCode);
        // After either answer the state is already 1, so the same key also reaches the menu block
        // below. Only LEFT and RIGHT act there, so 21 and 22 do nothing more.
        if (this.state == 249) {
            switch (action) {
                // Action 21 turns sound off: the player is muted, the level is set to 0 and
                // applySound gets flag 0.
                case 21:
                    this.canvas.sound.setMuted(true);
                    GameUtil.soundLevel = 0;
                    GameUtil.applySound(true, this.canvas, 0);
                    this.state = 1;
                    UiManager.refresh();
                    break;
                // Action 22 turns sound on, raising a zero level to 9 so that unmuting does not
                // play at level 0.
                case 22:
                    this.canvas.sound.setMuted(false);
                    if (GameUtil.soundLevel == 0) {
                        GameUtil.soundLevel = 9;
                    }
                    // The volume is ten times the sound level, so level 9 gives 90.
                    this.canvas.sound.setVolume(GameUtil.soundLevel * 10);
                    this.canvas.sound.play(0, -1);
                    this.state = 1;
                    UiManager.refresh();
                    GameUtil.applySound(true, this.canvas, 1);
                    break;
            }
        }
        // In the menu, LEFT and RIGHT move the selection by one row.
        if (this.state == 1) {
            switch (action) {
                case Canvas.LEFT:
                    this.menuList.moveCursor(-1);
                    break;
                case Canvas.RIGHT:
                    this.menuList.moveCursor(1);
                    break;
            }
        } else if (this.state == 2) {
            // This is the sound-level screen. LEFT and RIGHT change the live volume at once, FIRE
            // or 22 keep the change, and 21 restores the level saved when the screen opened.
            switch (action) {
                case Canvas.LEFT:
                    // LEFT leaves the level at 0. At 0 an unmuted player is muted and
                    // closed.
                    if (GameUtil.soundLevel > 0) {
                        GameUtil.soundLevel--;
                        GameUtil.soundLevel = 0;
                        this.canvas.sound.setVolume(GameUtil.soundLevel * 10);
                    }
                    if (GameUtil.soundLevel <= 0 && !this.canvas.sound.muted) {
                        this.canvas.sound.setMuted(true);
                        this.canvas.sound.close();
                        break;
                    }
                    break;
                // RIGHT leaves the level at 9, and a muted player is unmuted and restarted.
                case Canvas.RIGHT:
                    if (GameUtil.soundLevel < 9) {
                        GameUtil.soundLevel++;
                        GameUtil.soundLevel = 9;
                        this.canvas.sound.setVolume(GameUtil.soundLevel * 10);
                    }
                    if (this.canvas.sound.muted) {
                        this.canvas.sound.setMuted(false);
                        this.canvas.sound.play(0, -1);
                        break;
                    }
                    break;
                case Canvas.FIRE:
                case 22:
                    // Flag 0 is passed for a silent level and 1 otherwise, the same flags the
                    // prompt's two answers pass.
                    if (GameUtil.soundLevel == 0) {
                        GameUtil.applySound(true, this.canvas, 0);
                    } else {
                        GameUtil.applySound(true, this.canvas, 1);
                    }
                    UiManager.refresh();
                    this.state = 1;
                    break;
                case 21:
                    // Restores the level that update saved on entry. For example, a saved 5 sets
                    // volume 50 and restarts a muted player, while a saved 0 mutes the player and
                    // calls apply.
                    GameUtil.soundLevel = GameUtil.savedSoundLevel;
                    this.canvas.sound.setVolume(GameUtil.savedSoundLevel * 10);
                    if (this.canvas.sound.muted && GameUtil.savedSoundLevel > 0) {
                        this.canvas.sound.setMuted(false);
                        this.canvas.sound.play(0, -1);
                    } else if (GameUtil.soundLevel <= 0) {
                        this.canvas.sound.setMuted(true);
                        this.canvas.sound.apply();
                    }
                    UiManager.refresh();
                    this.state = 1;
                    break;
            }
        } else if (this.state == 250) {
            switch (action) {
                // UP and DOWN scroll the channel text by one line, with the limits kept inside
                // TextPager.scroll.
                case Canvas.UP:
                case Canvas.DOWN:
                    if (action == Canvas.UP) {
                        this.textPager.scroll(true);
                        return;
                    } else if (action == Canvas.DOWN) {
                        this.textPager.scroll(false);
                        return;
                    } else {
                        return;
                    }
                case 21:
                    this.canvas.navigator.close();
                    return;
                case 22:
                    // Action 22 works only when a download address exists; a failing
                    // platformRequest is ignored and the navigator still closes.
                    if (this.actionLabel != null) {
                        try {
                            Midlet.midlet.platformRequest(this.url);
                        } catch (Exception e) {
                        }
                        this.canvas.navigator.close();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public final void onExit() {
        // onEnter reloads these images; painting state 1 between onExit and the next onEnter would
        // pass null to drawImage.
        logoImage = null;
        menuImage = null;
        this.canvas.sound.close();
        UiManager.refresh();
    }

    public final void update() {
        switch (state) {
            case 1:
                // Acts only once no navigator message shows and the list reports selection 2 in
                // mode 1.
                if (this.canvas.navigator.message.isReady()) {
                    int selected = this.menuList.getSelected();
                    int focus = this.menuList.focus;
                    if (selected == 2 && this.menuList.mode == 1) {
                        // Focus 0 to 3 always run these fixed actions, so the codes at those
                        // indices are never tested. That includes the empty third code in codesB.
                        switch (focus) {
                            case 0:
                                this.canvas.navigator.showMenu(new String[]{"trigger", "0"}, false);
                                return;
                            case 1:
                                // Focus 1 checks save slot 1. When it is missing, an error message
                                // is shown and errorFlag is set on the list; when it exists,
                                // nothing more happens here.
                                if (!this.canvas.navigator.hasSave(1)) {
                                    this.canvas.navigator.showMessage(-1, "无效存档", null, true);
                                    this.menuList.errorFlag = 1;
                                    return;
                                }
                                return;
                            case 2:
                                this.canvas.optionsScreen.optionIndex = 0;
                                this.canvas.setScreen(this.canvas.optionsScreen);
                                return;
                            case 3:
                                this.canvas.optionsScreen.optionIndex = 1;
                                this.canvas.setScreen(this.canvas.optionsScreen);
                                return;
                            default:
                                // Past focus 3 the code decides the action: in codesA focus 4
                                // holds 5 and focus 5 holds 6, and in codesB focus 4 holds 5,
                                // focus 5 holds 7 and focus 6 holds 6.
                                if (this.itemCodes[focus] == "5") {
                                    // Saving the current level lets action 21 in state 2 undo any
                                    // change made there.
                                    this.state = 2;
                                    GameUtil.savedSoundLevel = GameUtil.soundLevel;
                                    return;
                                } else if (GameUtil.mode == 1 && this.itemCodes[focus] == "7") {
                                    try {
                                        // WAPURL is tried first, and GameCenterUrl only when
                                        // WAPURL is missing or empty; any failure of the request
                                        // is ignored.
                                        String s = Midlet.getProperty("WAPURL");
                                        if (s == null || s.length() <= 0) {
                                            s = Midlet.getProperty("GameCenterUrl");
                                        }
                                        Midlet.midlet.platformRequest(s);
                                    } catch (Exception e) {
                                    }
                                    // The navigator closes after the request only when the WAPEXIT
                                    // property is present, whatever its value.
                                    if (Midlet.getProperty("WAPEXIT") != null) {
                                        this.canvas.navigator.close();
                                        return;
                                    }
                                    return;
                                } else if (this.itemCodes[focus] == "6") {
                                    // The channel page needs ChannelList.entries; without it the
                                    // navigator closes instead.
                                    if (ChannelList.entries != null) {
                                        this.state = 251;
                                        return;
                                    } else {
                                        this.canvas.navigator.close();
                                        return;
                                    }
                                } else {
                                    return;
                                }
                        }
                    }
                    return;
                }
                return;
            case 3:
                return;
            case 251:
                // State 251 lasts for one update only: it lays out the page and then moves to 250.
                int textColor = GameUtil.textColor;
                this.textPager = new TextPager();
                this.panelWidth = 174;
                this.panelHeight = 80;
                this.panelGap = 2;
                this.panelY = (((204 - this.panelHeight) - 2) - 19) - 10;
                // entries holds triples of text, address and image name, so size / 3 pages can be
                // picked; for example, pick 1 reads elements 3, 4 and 5.
                int pickIndex = GameUtil.pickIndex(ChannelList.entries.size() / 3);
                try {
                    String imageName = (String) ChannelList.entries.elementAt((pickIndex * 3) + 2);
                    // A non-empty image name loads that image and makes the text white over it,
                    // while an empty name falls back to the drawn background and the shared text
                    // colour. A failed load leaves pageImage and the colour unchanged.
                    if (imageName.length() > 0) {
                        this.pageImage = Image.createImage("/" + imageName);
                        textColor = 16777215;
                    } else {
                        this.pageImage = null;
                        textColor = GameUtil.textColor;
                    }
                } catch (Exception e) {
                }
                // A Tj<n>Url property, numbered from 1, overrides the address stored in the
                // triple; for example, pick 0 reads Tj1Url.
                this.url = Midlet.getProperty("Tj" + (pickIndex + 1) + "Url");
                if (this.url == null) {
                    this.url = (String) ChannelList.entries.elementAt((pickIndex * 3) + 1);
                }
                if (this.url != null) {
                    this.actionLabel = "下载";
                } else {
                    this.actionLabel = null;
                }
                if (this.url == null || this.url.length() <= 0) {
                    this.actionLabel = null;
                }
                String text = (String) ChannelList.entries.elementAt(pickIndex * 3);
                // The first layout uses the full width. If it yields more lines than fit, the text
                // is laid out again narrower by the bar width so the scroll bar does not cover it.
                this.textPager.scrolling = false;
                this.textPager.layoutText(text, this.panelGap, this.panelY, this.panelWidth, this.panelHeight, 1, textColor, Graphics.TOP | Graphics.LEFT);
                if (this.textPager.visibleLines < this.textPager.lineCount) {
                    this.textPager.scrolling = true;
                    this.textPager.layoutText(text, this.panelGap, this.panelY, this.panelWidth - this.textPager.barWidth, this.panelHeight, 1, textColor, Graphics.TOP | Graphics.LEFT);
                }
                this.state = 250;
                return;
            default:
                return;
        }
    }

    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, 176, 204);
        switch (state) {
            case 1:
                drawBackground(graphics);
                return;
            case 2:
                GameUtil.drawSoundSettings(graphics);
                return;
            case 3:
                return;
            case 249:
                graphics.setClip(0, 0, 176, 204);
                graphics.setColor(0);
                graphics.fillRect(0, 0, 176, 204);
                graphics.setColor(255, 255, 255);
                // Centring example: a text 96 pixels wide starts at (176 - 96) / 2 = 40.
                Screen.drawText(graphics, "是否开启声音？", (176 - GameFonts.font.stringWidth("是否开启声音？")) / 2, 92);
                // Two 36 by 23 boxes sit in the bottom corners, the right one at 176 - 36 = 140,
                // each holding one of the two answers.
                GameUtil.drawPanel(graphics, 0, 181, 36, 23, GameUtil.palette);
                GameUtil.drawPanel(graphics, 140, 181, 36, 23, GameUtil.palette);
                graphics.setColor(GameUtil.textColor);
                Screen.drawText(graphics, "关闭", 2, 183);
                Screen.drawText(graphics, "开启", 142, 183);
                return;
            case 250:
                graphics.setClip(0, 0, 176, 204);
                if (this.pageImage != null) {
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, 176, 204);
                    // The image is centred horizontally and within the space above the panel,
                    // since 204 - (204 - panelY) is just panelY; for example, panelY 93 and an
                    // image 61 high give y = 16.
                    graphics.drawImage(this.pageImage, (176 - this.pageImage.getWidth()) / 2, ((204 - (204 - this.panelY)) - this.pageImage.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
                } else {
                    drawBackground(graphics);
                }
                try {
                    graphics.setColor(GameUtil.palette[1] | 0xff000000);
                    graphics.fillRect(0, this.panelY - 2, 175, this.panelHeight + 2);
                    graphics.setColor(16777215);
                    graphics.drawRect(0, this.panelY - 2, 175, this.panelHeight + 2);
                    graphics.setColor(GameUtil.textColor);
                    this.textPager.paint(graphics);
                    graphics.setClip(0, 0, 176, 204);
                    // The right box appears only with a download label, while the left exit box is
                    // always drawn.
                    if (this.actionLabel != null) {
                        graphics.setColor(GameUtil.palette[1] | 0xff000000);
                        graphics.fillRect(140, 180, 36, 24);
                    }
                    graphics.setColor(GameUtil.palette[1] | 0xff000000);
                    graphics.fillRect(0, 180, 36, 24);
                    graphics.setColor(GameUtil.textColor);
                    if (this.actionLabel != null) {
                        Screen.drawText(graphics, this.actionLabel, 142, 182);
                    }
                    Screen.drawText(graphics, "退出", 2, 182);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 251:
            case 252:
            default:
                return;
            case 253:
                return;
        }
    }

    /**
     * Draws the highlight for the focused row and returns true. The position comes from pointerX
     * and pointerY in the custom layout and from overrideX and overrideY otherwise, each falling
     * back to menuX or menuY when zero. Up and down arrows appear only when rowStep is non-zero
     * and the default layout is in use, centred on the menu image 6 pixels above and below the
     * row.
     */
    public final boolean paintExtra(Graphics graphics) {
        graphics.setClip(0, 0, 176, 204);
        int focus = this.menuList.focus;
        int x = this.useCustomPos ? GameUtil.pointerX != 0 ? GameUtil.pointerX : this.menuX : GameUtil.overrideX != 0 ? GameUtil.overrideX : this.menuX;
        int y = this.useCustomPos ? GameUtil.pointerY != 0 ? GameUtil.pointerY : this.menuY : GameUtil.overrideY != 0 ? GameUtil.overrideY : this.menuY;
        if (GameUtil.rowStep != 0 && !this.useCustomPos) {
            graphics.setColor(this.canvas.navigator.highlightColor);
            GameUtil.drawArrow(graphics, (this.menuImage.getWidth() / 2) + x, y - 6, 8, 8, 1);
            GameUtil.drawArrow(graphics, (this.menuImage.getWidth() / 2) + x, this.itemHeight + y + 6, 8, 8, 2);
        }
        switch (this.menuList.mode) {
            case 1:
                if (!this.useCustomPos) {
                    // In the default layout the highlight is the focused row cut from menu.png;
                    // focus 2 with 20-pixel rows copies the strip that starts at y 40.
                    GameUtil.drawRegion(graphics, this.menuImage, x, y, 0, this.itemHeight * focus, this.menuImage.getWidth(), this.itemHeight);
                    break;
                } else {
                    // Custom rows are rowStep apart, so focus 3 draws the sprite 3 * rowStep below
                    // y.
                    int spriteY = this.useCustomPos ? y + (focus * GameUtil.rowStep) : y;
                    SpriteBank.get("system_9").draw(graphics, x, spriteY);
                    break;
                }
        }
        return true;
    }

    /**
     * Draws the logo at the origin, draws the whole menu image only in the custom layout, and then
     * has menuList draw with this screen passed in.
     */
    private void drawBackground(Graphics graphics) {
        graphics.setClip(0, 0, 176, 204);
        graphics.drawImage(this.logoImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        if (this.useCustomPos) {
            // The override position is used when non-zero; otherwise the centred menu origin is
            // shifted 2 pixels up and left.
            graphics.drawImage(this.menuImage, GameUtil.overrideX != 0 ? GameUtil.overrideX : this.menuX - 2, GameUtil.overrideY != 0 ? GameUtil.overrideY : this.menuY - 2, Graphics.TOP | Graphics.LEFT);
        }
        this.menuList.draw(this, graphics, 0, 0);
    }

    static {
        // codesB replaces 3 and inserts 7 before 6, so mode 1 has one more row than mode 0.
        codesA = new String[]{"1", "2", "3", "4", "5", "6"};
        codesB = new String[]{"1", "2", "", "4", "5", "7", "6"};
        itemFlags = new int[]{0, 2, 0, 0, 0, 0, 0, 0, 0};
    }
}
