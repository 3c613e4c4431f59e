// Stand-in for Megvii FaceID ID-card SDK's com.megvii.faceidiol.sdk.manager.IDCardInfo (identity service, not served
// by any registry): what was read off the card's front side, and the captured image (PNG bytes).
package com.megvii.faceidiol.sdk.manager;

public class IDCardInfo {
    private final Item name;
    private final Item idcardNumber;
    private final byte[] imageFrontside;

    public IDCardInfo(String name, String idcardNumber, byte[] imageFrontside) {
        this.name = new Item(name);
        this.idcardNumber = new Item(idcardNumber);
        this.imageFrontside = imageFrontside;
    }

    public Item getName() {
        return name;
    }

    public Item getIdcardNumber() {
        return idcardNumber;
    }

    public byte[] getImageFrontside() {
        return imageFrontside;
    }

    /** One recognised field of the card. */
    public static class Item {
        private final String text;

        public Item(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
