/*
 * Reads and compares the equipped items of the current pet and aquarium by numeric type code, and
 * holds pet outline polygons and mouth circles for six sizes. Every method switches on the same
 * codes (items: 0 shirt, 1 hat, 2 glasses, 3 pupils, 4 skin, 5 beard; aquarium: 0 left, 1 right, 2
 * sand, 3 fish). Each method reads or writes fields of g.pet or g.aquarium through the Game held
 * by BaseClass.
 */
package com.fenlavex.utils.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Polygon;
import com.fenlavex.hippo.Game;
import com.fenlavex.utils.BaseClass;

public class Helper extends BaseClass {
    public Helper(Game game) {
        super(game);
    }

    /**
     * Each polygon is a flat list of x,y vertex pairs. Sizes 0 to 4 have four vertices and size 5
     * has six.
     */
    public static Polygon
            PET_SIZE_0 = new Polygon(new float[]{196, 205, 280, 206, 261, 290, 211, 289}),
            PET_SIZE_1 = new Polygon(new float[]{188, 209, 286, 210, 269, 306, 208, 310}),
            PET_SIZE_2 = new Polygon(new float[]{180, 210, 296, 210, 270, 328, 200, 322}),
            PET_SIZE_3 = new Polygon(new float[]{173, 215, 305, 212, 283, 343, 209, 345}),
            PET_SIZE_4 = new Polygon(new float[]{166, 216, 313, 210, 283, 355, 190, 357}),
            PET_SIZE_5 = new Polygon(new float[]{156, 220, 244, 206, 327, 221, 291, 373, 238, 387, 182, 363});
    public static Circle
            MOUTH_BOUNDS_0 = new Circle(240, 231, 45),
            MOUTH_BOUNDS_1 = new Circle(240, 238, 45),
            MOUTH_BOUNDS_2 = new Circle(240, 243, 45),
            MOUTH_BOUNDS_3 = new Circle(240, 251, 45),
            MOUTH_BOUNDS_4 = new Circle(240, 250, 45),
            MOUTH_BOUNDS_5 = new Circle(240, 260, 45);

    /**
     * Both arrays are indexed by pet size 0 to 5, so MOUTH_BOUNDS[3] is the circle centred at
     * (240, 251) with radius 45.
     */
    public static Circle[] MOUTH_BOUNDS = new Circle[]{MOUTH_BOUNDS_0, MOUTH_BOUNDS_1, MOUTH_BOUNDS_2, MOUTH_BOUNDS_3, MOUTH_BOUNDS_4, MOUTH_BOUNDS_5};
    public static Polygon[] PET_BOUNDS = new Polygon[]{PET_SIZE_0, PET_SIZE_1, PET_SIZE_2, PET_SIZE_3, PET_SIZE_4, PET_SIZE_5};

    // item types: 0 shirt, 1 hat, 2 glasses, 3 pupils, 4 skin, 5 beard
    public boolean isItemEquipped(int type, int index) {
        // Shirt, hat, glasses and beard also need their visible flag set to count as equipped,
        // while pupils and skin match on index alone.
        switch(type) {
            case 0:
                return g.pet.shirt == index && g.pet.shirtVisible;
            case 1:
                return g.pet.hat == index && g.pet.hatVisible;
            case 2:
                return g.pet.glasses == index && g.pet.glassesVisible;
            case 3:
                return g.pet.pupils == index;
            case 4:
                return g.pet.skin == index;
            case 5:
                return g.pet.beard == index && g.pet.beardVisible;
            default:
                return false;
        }
    }

    public int[] getColoredItemsArray(int type) {
        switch(type) {
            case 0: return Colored.SHIRT;
            case 1: return Colored.HAT;
            case 2: return Colored.GLASSES;
            case 4: return Colored.SKIN;
            case 5: return Colored.BEARD;
            // Pupils (3) and unknown types return null, so callers must check the result before
            // reading the array.
            default: return null;
        }
    }

    public void setItemColor(int type, Color color) {
        // Types without a case, such as pupils, leave every color unchanged.
        switch(type) {
            case 0: g.pet.shirtColor = color; break;
            case 1: g.pet.hatColor = color; break;
            case 2: g.pet.glassesColor = color; break;
            case 4: g.pet.skinColor = color; break;
            case 5: g.pet.beardColor = color;
        }
    }

    public int getMoyItemIndex(int type) {
        switch(type) {
            case 0: return g.pet.shirt;
            case 1: return g.pet.hat;
            case 2: return g.pet.glasses;
            case 3: return g.pet.pupils;
            case 4: return g.pet.skin;
            case 5: return g.pet.beard;
            // An unknown type returns 0, the same value as a real item at index 0.
            default: return 0;
        }
    }

    // aquarium types: 0 left, 1 right, 2 sand, 3 fish
    public int getAquariumIndex(int type) {
        switch(type) {
            case 0: return g.aquarium.left;
            case 1: return g.aquarium.right;
            case 2: return g.aquarium.sand;
            case 3: return g.aquarium.shopFishType;
            default: return 0;
        }
    }

    /**
     * Fish (3) has no case, so it is never reported as equipped.
     */
    public boolean isAquariumItemEquipped(int type, int index) {
        switch(type) {
            case 0: return g.aquarium.left == index;
            case 1: return g.aquarium.right == index;
            case 2: return g.aquarium.sand == index;
            default: return false;
        }
    }
}
