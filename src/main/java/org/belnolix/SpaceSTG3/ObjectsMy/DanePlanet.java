/*
 * Keeps counters in nullable Integer fields where null reads as 0 and setters store null for 0
 * (for most fields also below 0), so with Gson's default settings only non-empty values reach
 * JSON. Each value is reachable by a named getter, setter or Increase method, or through index
 * dispatchers that map fixed positions to those methods; every index reader returns -1 for an
 * unknown position. Transient fields are skipped by those same defaults and read 0 after loading,
 * except wspx and wspy, which are rebuilt on first read from saved unscaled copies and
 * ScrollController's scale factors. Increase methods differ on whether a sum at or below zero is
 * cleared or kept.
 */
package org.belnolix.SpaceSTG3.ObjectsMy;

import com.google.gson.annotations.SerializedName;

import org.belnolix.SpaceSTG3.ScrollController;

public class DanePlanet {
    /**
     * Kind codes compared against cotojest. Because setCotojest stores null for 0 and getCotojest
     * reads null as 0, an entry whose kind was never set reports P_COTOJEST_PLANET.
     */
    public final static int P_COTOJEST_PLANET =0;
	public final static int P_COTOJEST_ASTEROID =1;
	public final static int P_COTOJEST_PUSTE =2;

    /**
     * graphen is declared here, but its accessors sit with metal and krysztal further down, and it
     * is position 6 in the main dispatchers.
     */
    private Integer graphen;
    /**
     * wybAst has only an absolute setter; metAst, kryAst and graAst also have unclamped Increase
     * methods.
     */
    private Integer wybAst;
    private Integer metAst;
    private Integer kryAst;
    private Integer graAst;

    /**
     * planetHan is the one primitive counter, so it has no empty state, and Gson writes it even
     * when it is 0.
     */
    private int planetHan;

    /**
     * Written to JSON under the key metHan. On reading, either metHan or fromHan fills this field,
     * so renaming the Java field leaves old saves readable, but changing value= without keeping
     * the old key as an alternate would not.
     */
    @SerializedName(value="metHan", alternate="fromHan")
    private Integer fromHan;
    /**
     * Stored as kryHan; read from kryHan or toHan.
     */
    @SerializedName(value="kryHan", alternate="toHan")
    private Integer toHan;
    /**
     * Stored as graHan; read from graHan or enabledHan.
     */
    @SerializedName(value="graHan", alternate="enabledHan")
    private Integer enabledHan;

    public int getPlanetHan() {
        return planetHan;
    }

    /**
     * Stores any int unchanged, including 0 and negatives, unlike the null-clearing setters of the
     * Integer fields.
     */
    public void setPlanetHan(int planetHan) {
        this.planetHan = planetHan;
    }

    /**
     * Converts the empty state to 0 so callers can do arithmetic without null checks; most getters
     * below share this shape.
     */
    public Integer getFromHan() {
        if (fromHan==null)
            return 0;
        else
            return fromHan;
    }
    /**
     * Stores null for zero or negative input, so this setter never leaves a value below 1. The
     * comparison unboxes the Integer parameter, so passing null throws NullPointerException.
     */
    public void setFromHan(Integer value) {
        if (value<=0)
            fromHan=null;
        else
            fromHan=value;
    }
    /**
     * Adds a signed delta to fromHan. Only the empty field is guarded; once a value is present,
     * the sum is stored raw, so fromHan 2 with value -5 leaves -3, and getFromHan then returns -3.
     */
    public void setFromHanIncrease(Integer value) {
        // Empty start: a positive delta becomes the value and a non-positive one keeps the field
        // empty, e.g. null with -3 stays null.
        if (fromHan==null) {
            if (value<=0)
                fromHan = null;
            else
                fromHan = value;
        }
        else
            fromHan=fromHan+value;
    }

    /**
     * Same null-to-0 read as getFromHan, for the toHan counter.
     */
    public Integer getToHan() {
        if (toHan==null)
            return 0;
        else
            return toHan;
    }
    /**
     * Same clearing rule as setFromHan: 0 or below stores null.
     */
    public void setToHan(Integer value) {
        if (value<=0)
            toHan=null;
        else
            toHan=value;
    }
    /**
     * Unclamped like setFromHanIncrease: toHan 4 with -4 keeps a non-null 0, which still reads 0
     * but is written to JSON as 0 rather than left out.
     */
    public void setToHanIncrease(Integer value) {
        // int addition in the else branch wraps on overflow, so Integer.MAX_VALUE plus 1 would
        // store Integer.MIN_VALUE.
        if (toHan==null) {
            if (value<=0)
                toHan = null;
            else
                toHan = value;
        }
        else
            toHan=toHan+value;
    }

    /**
     * Returns 0 for an empty enabledHan.
     */
    public Integer getEnabledHan() {
        if (enabledHan==null)
            return 0;
        else
            return enabledHan;
    }
    /**
     * enabledHan has only this absolute setter; unlike fromHan and toHan, it has no Increase
     * variant.
     */
    public void setEnabledHan(Integer value) {
        if (value<=0)
            enabledHan=null;
        else
            enabledHan=value;
    }

    /**
     * Null-to-0 read for wybAst.
     */
    public Integer getWybAst() {
        if (wybAst==null)
            return 0;
        else
            return wybAst;
    }
    /**
     * Absolute write for wybAst: 0 or below clears it, and there is no delta method for this
     * field.
     */
    public void setWybAst(Integer value) {
        if (value<=0)
            wybAst=null;
        else
            wybAst=value;
    }

    /**
     * Null-to-0 read for metAst.
     */
    public Integer getMetAst() {
        if (metAst==null)
            return 0;
        else
            return metAst;
    }
    /**
     * Clears metAst for 0 or below.
     */
    public void setMetAst(Integer value) {
        if (value<=0)
            metAst=null;
        else
            metAst=value;
    }
    /**
     * Unclamped once non-null: metAst 10 with value -15 stores -5.
     */
    public void setMetAstIncrease(Integer value) {
        // From empty, only a positive delta is taken, so metAst null with -15 stays null.
        if (metAst==null) {
            if (value<=0)
                metAst=null;
            else
                metAst=value;
        }
        else
            metAst=metAst+value;
    }

    /**
     * Null-to-0 read for kryAst.
     */
    public Integer getKryAst() {
        if (kryAst==null)
            return 0;
        else
            return kryAst;
    }
    /**
     * Clears kryAst for 0 or below.
     */
    public void setKryAst(Integer value) {
        if (value<=0)
            kryAst=null;
        else
            kryAst=value;
    }
    /**
     * Same unguarded addition as setMetAstIncrease, applied to kryAst.
     */
    public void setKryAstIncrease(Integer value) {
        if (kryAst==null) {
            if (value<=0)
                kryAst=null;
            else
                kryAst=value;
        }
        else
            kryAst=kryAst+value;
    }

    /**
     * Null-to-0 read for graAst.
     */
    public Integer getGraAst() {
        if (graAst==null)
            return 0;
        else
            return graAst;
    }
    /**
     * Clears graAst for 0 or below.
     */
    public void setGraAst(Integer value) {
        if (value<=0)
            graAst=null;
        else
            graAst=value;
    }
    /**
     * Same unguarded addition, for graAst: 7 with -7 keeps a stored 0.
     */
    public void setGraAstIncrease(Integer value) {
        if (graAst==null) {
            if (value<=0)
                graAst=null;
            else
                graAst=value;
        }
        else
            graAst=graAst+value;
    }

    /**
     * niewidzialnosc is position 30 in the main dispatchers and has its accessors further down;
     * niewidzialnoscCzas on the next line is position 37.
     */
    private Integer niewidzialnosc;
    private Integer niewidzialnoscCzas;
    /**
     * Returns int rather than Integer, unlike the getters for the *Han and *Ast fields, yet it
     * reads empty as 0 in the same way.
     */
    public int getNiewidzialnoscCzas() {
        if (niewidzialnoscCzas==null)
            return 0;
        else
            return niewidzialnoscCzas;
    }
    /**
     * Position 37 of setReturnFunctionIncrease calls this setter with the current value plus the
     * delta, so a sum at or below zero clears the field: 5 with -7 gives null.
     */
    public void setNiewidzialnoscCzas(Integer value) {
        if (value<=0)
            niewidzialnoscCzas=null;
        else
            niewidzialnoscCzas=value;
    }

    /**
     * The seven _1 fields here and the seven _2 fields below form two parallel groups; their
     * eighth members, mothership_1 and mothership_2, are declared further down.
     * getReturnFunctionOddzialI and getReturnFunctionOddzialII address the groups by index 0 to 7.
     */
    private Integer transporter_1;
    private Integer kolonizator_1;
    private Integer lekki_1;
    private Integer warrior_1;
    private Integer rocketer_1;
    private Integer warship_1;
    private Integer protector_1;
    /**
     * The _2 group mirrors the _1 group field for field and uses the same clamped Increase rule.
     */
    private Integer transporter_2;
    private Integer kolonizator_2;
    private Integer lekki_2;
    private Integer warrior_2;
    private Integer rocketer_2;
    private Integer warship_2;
    private Integer protector_2;

    /**
     * Reads transporter_1, which is index 0 of getReturnFunctionOddzialI.
     */
    public int getTransporter_1() {
        if (transporter_1==null)
            return 0;
        else
            return transporter_1;
    }
    /**
     * Takes a primitive int, so unlike the Integer setters it cannot receive null; 0 or below
     * clears the slot.
     */
    public void setTransporter_1(int value) {
        if (value<=0)
            transporter_1=null;
        else
            transporter_1=value;
    }
    /**
     * Unlike the Increase methods above, this one is clamped: the delta is added to the read value
     * before the check, so transporter_1 3 with -5 gives -2, which is stored as null and reads 0.
     * A non-null 0 or a negative count can never be left in this field.
     */
    public void setTransporter_1Increase(int value) {
        // Reading through the getter folds the empty case into the same addition, so a single
        // check covers both the empty and the filled field.
        value+=getTransporter_1();
        if (value<=0)
            transporter_1=null;
        else
            transporter_1=value;
    }

    /**
     * Index 1 of getReturnFunctionOddzialI.
     */
    public int getKolonizator_1() {
        if (kolonizator_1==null)
            return 0;
        else
            return kolonizator_1;
    }
    /**
     * Clears kolonizator_1 for 0 or below.
     */
    public void setKolonizator_1(int value) {
        if (value<=0)
            kolonizator_1=null;
        else
            kolonizator_1=value;
    }
    /**
     * Clamped increase: kolonizator_1 empty with +2 gives 2, and 2 with -2 clears it.
     */
    public void setKolonizator_1Increase(int value) {
        value+=getKolonizator_1();
        if (value<=0)
            kolonizator_1=null;
        else
            kolonizator_1=value;
    }

    /**
     * Index 2 of getReturnFunctionOddzialI.
     */
    public int getLekki_1() {
        if (lekki_1==null)
            return 0;
        else
            return lekki_1;
    }
    /**
     * Clears lekki_1 for 0 or below.
     */
    public void setLekki_1(int value) {
        if (value<=0)
            lekki_1=null;
        else
            lekki_1=value;
    }
    /**
     * Clamped increase, same rule as setTransporter_1Increase.
     */
    public void setLekki_1Increase(int value) {
        value+=getLekki_1();
        if (value<=0)
            lekki_1=null;
        else
            lekki_1=value;
    }

    /**
     * Index 3 of getReturnFunctionOddzialI.
     */
    public int getWarrior_1() {
        if (warrior_1==null)
            return 0;
        else
            return warrior_1;
    }
    /**
     * Clears warrior_1 for 0 or below.
     */
    public void setWarrior_1(int value) {
        if (value<=0)
            warrior_1=null;
        else
            warrior_1=value;
    }
    /**
     * Clamped increase: warrior_1 10 with -4 gives 6, and 6 with -9 clears it.
     */
    public void setWarrior_1Increase(int value) {
        value+=getWarrior_1();
        if (value<=0)
            warrior_1=null;
        else
            warrior_1=value;
    }

    /**
     * Index 4 of getReturnFunctionOddzialI.
     */
    public int getRocketer_1() {
        if (rocketer_1==null)
            return 0;
        else
            return rocketer_1;
    }
    /**
     * Clears rocketer_1 for 0 or below.
     */
    public void setRocketer_1(int value) {
        if (value<=0)
            rocketer_1=null;
        else
            rocketer_1=value;
    }
    /**
     * Clamped increase for rocketer_1.
     */
    public void setRocketer_1Increase(int value) {
        value+=getRocketer_1();
        if (value<=0)
            rocketer_1=null;
        else
            rocketer_1=value;
    }

    /**
     * Index 5 of getReturnFunctionOddzialI.
     */
    public int getWarship_1() {
        if (warship_1==null)
            return 0;
        else
            return warship_1;
    }
    /**
     * Clears warship_1 for 0 or below.
     */
    public void setWarship_1(int value) {
        if (value<=0)
            warship_1=null;
        else
            warship_1=value;
    }
    /**
     * Clamped increase for warship_1.
     */
    public void setWarship_1Increase(int value) {
        value+=getWarship_1();
        if (value<=0)
            warship_1=null;
        else
            warship_1=value;
    }

    /**
     * Index 6 of getReturnFunctionOddzialI.
     */
    public int getProtector_1() {
        if (protector_1==null)
            return 0;
        else
            return protector_1;
    }
    /**
     * Clears protector_1 for 0 or below.
     */
    public void setProtector_1(int value) {
        if (value<=0)
            protector_1=null;
        else
            protector_1=value;
    }
    /**
     * Clamped increase for protector_1.
     */
    public void setProtector_1Increase(int value) {
        value+=getProtector_1();
        if (value<=0)
            protector_1=null;
        else
            protector_1=value;
    }

    /**
     * Index 7 of getReturnFunctionOddzialI; its field is declared beside stocznia rather than with
     * the rest of the _1 group.
     */
    public int getMothership_1() {
        if (mothership_1==null)
            return 0;
        else
            return mothership_1;
    }
    /**
     * Clears mothership_1 for 0 or below.
     */
    public void setMothership_1(int value) {
        if (value<=0)
            mothership_1=null;
        else
            mothership_1=value;
    }
    /**
     * Clamped increase for mothership_1.
     */
    public void setMothership_1Increase(int value) {
        value+=getMothership_1();
        if (value<=0)
            mothership_1=null;
        else
            mothership_1=value;
    }

    /**
     * Index 0 of getReturnFunctionOddzialII; each _2 index reads the same kind of slot as the same
     * _1 index.
     */
    public int getTransporter_2() {
        if (transporter_2==null)
            return 0;
        else
            return transporter_2;
    }
    /**
     * Clears transporter_2 for 0 or below.
     */
    public void setTransporter_2(int value) {
        if (value<=0)
            transporter_2=null;
        else
            transporter_2=value;
    }
    /**
     * Clamped increase: transporter_2 1 with -1 clears the slot instead of keeping 0.
     */
    public void setTransporter_2Increase(int value) {
        value+=getTransporter_2();
        if (value<=0)
            transporter_2=null;
        else
            transporter_2=value;
    }

    /**
     * Index 1 of getReturnFunctionOddzialII.
     */
    public int getKolonizator_2() {
        if (kolonizator_2==null)
            return 0;
        else
            return kolonizator_2;
    }
    /**
     * Clears kolonizator_2 for 0 or below.
     */
    public void setKolonizator_2(int value) {
        if (value<=0)
            kolonizator_2=null;
        else
            kolonizator_2=value;
    }
    /**
     * Clamped increase for kolonizator_2.
     */
    public void setKolonizator_2Increase(int value) {
        value+=getKolonizator_2();
        if (value<=0)
            kolonizator_2=null;
        else
            kolonizator_2=value;
    }

    /**
     * Index 2 of getReturnFunctionOddzialII.
     */
    public int getLekki_2() {
        if (lekki_2==null)
            return 0;
        else
            return lekki_2;
    }
    /**
     * Clears lekki_2 for 0 or below.
     */
    public void setLekki_2(int value) {
        if (value<=0)
            lekki_2=null;
        else
            lekki_2=value;
    }
    /**
     * Clamped increase for lekki_2.
     */
    public void setLekki_2Increase(int value) {
        value+=getLekki_2();
        if (value<=0)
            lekki_2=null;
        else
            lekki_2=value;
    }

    /**
     * Index 3 of getReturnFunctionOddzialII.
     */
    public int getWarrior_2() {
        if (warrior_2==null)
            return 0;
        else
            return warrior_2;
    }
    /**
     * Clears warrior_2 for 0 or below.
     */
    public void setWarrior_2(int value) {
        if (value<=0)
            warrior_2=null;
        else
            warrior_2=value;
    }
    /**
     * Clamped increase for warrior_2.
     */
    public void setWarrior_2Increase(int value) {
        value+=getWarrior_2();
        if (value<=0)
            warrior_2=null;
        else
            warrior_2=value;
    }

    /**
     * Index 4 of getReturnFunctionOddzialII.
     */
    public int getRocketer_2() {
        if (rocketer_2==null)
            return 0;
        else
            return rocketer_2;
    }
    /**
     * Clears rocketer_2 for 0 or below.
     */
    public void setRocketer_2(int value) {
        if (value<=0)
            rocketer_2=null;
        else
            rocketer_2=value;
    }
    /**
     * Clamped increase for rocketer_2.
     */
    public void setRocketer_2Increase(int value) {
        value+=getRocketer_2();
        if (value<=0)
            rocketer_2=null;
        else
            rocketer_2=value;
    }

    /**
     * Index 5 of getReturnFunctionOddzialII.
     */
    public int getWarship_2() {
        if (warship_2==null)
            return 0;
        else
            return warship_2;
    }
    /**
     * Clears warship_2 for 0 or below.
     */
    public void setWarship_2(int value) {
        if (value<=0)
            warship_2=null;
        else
            warship_2=value;
    }
    /**
     * Clamped increase for warship_2.
     */
    public void setWarship_2Increase(int value) {
        value+=getWarship_2();
        if (value<=0)
            warship_2=null;
        else
            warship_2=value;
    }

    /**
     * Index 6 of getReturnFunctionOddzialII.
     */
    public int getProtector_2() {
        if (protector_2==null)
            return 0;
        else
            return protector_2;
    }
    /**
     * Clears protector_2 for 0 or below.
     */
    public void setProtector_2(int value) {
        if (value<=0)
            protector_2=null;
        else
            protector_2=value;
    }
    /**
     * Clamped increase for protector_2.
     */
    public void setProtector_2Increase(int value) {
        value+=getProtector_2();
        if (value<=0)
            protector_2=null;
        else
            protector_2=value;
    }

    /**
     * Index 7 of getReturnFunctionOddzialII, backed by mothership_2, which is declared further
     * down.
     */
    public int getMothership_2() {
        if (mothership_2==null)
            return 0;
        else
            return mothership_2;
    }
    /**
     * Clears mothership_2 for 0 or below.
     */
    public void setMothership_2(int value) {
        if (value<=0)
            mothership_2=null;
        else
            mothership_2=value;
    }
    /**
     * Clamped increase for mothership_2.
     */
    public void setMothership_2Increase(int value) {
        value+=getMothership_2();
        if (value<=0)
            mothership_2=null;
        else
            mothership_2=value;
    }

    /**
     * metal is position 4 in the main dispatchers.
     */
    private Integer metal;

    public int getMetal() {
        if (metal==null)
            return 0;
        else
            return metal;
    }
    /**
     * Clears metal for 0 or below.
     */
    public void setMetal(int value) {
        if (value<=0)
            metal=null;
        else
            metal=value;
    }
    /**
     * Public and unclamped once non-null, and also reached as position 4 of
     * setReturnFunctionIncrease: metal 100 with -30 gives 70, and metal 20 with -30 stores -10.
     */
    public void setMetalIncrease(int value) {
        // From empty, a negative delta is ignored, so the field cannot start below zero through
        // this path.
        if (metal==null) {
            if (value<=0)
                metal=null;
            else
                metal=value;
        }
        else
            metal=metal+value;
    }

    /**
     * krysztal is position 5 in the main dispatchers.
     */
    private Integer krysztal;

    public int getKrysztal() {
        if (krysztal==null)
            return 0;
        else
            return krysztal;
    }
    /**
     * Clears krysztal for 0 or below.
     */
    public void setKrysztal(int value) {
        if (value<=0)
            krysztal=null;
        else
            krysztal=value;
    }
    /**
     * Unclamped once non-null, the same as setMetalIncrease.
     */
    public void setKrysztalIncrease(int value) {
        if (krysztal==null) {
            if (value<=0)
                krysztal=null;
            else
                krysztal=value;
        }
        else
            krysztal=krysztal+value;
    }

    /**
     * Position 6 in the main dispatchers.
     */
    public int getGraphen() {
        if (graphen==null)
            return 0;
        else
            return graphen;
    }
    /**
     * Clears graphen for 0 or below.
     */
    public void setGraphen(int value) {
        if (value<=0)
            graphen=null;
        else
            graphen=value;
    }
    /**
     * Unclamped once non-null; reached also as position 6 of setReturnFunctionIncrease.
     */
    public void setGraphenIncrease(int value) {
        if (graphen==null) {
            if (value<=0)
                graphen=null;
            else
                graphen=value;
        }
        else
            graphen=graphen+value;
    }

    /**
     * Holds the kind code that is compared with the P_COTOJEST_* constants; position 7 in the main
     * dispatchers.
     */
    private Integer cotojest;

    /**
     * An empty field reads as 0, which equals P_COTOJEST_PLANET.
     */
    public int getCotojest() {
        if (cotojest==null)
            return 0;
        else
            return cotojest;
    }
    /**
     * Writing P_COTOJEST_PLANET (0) clears the field, and it still reads back as 0;
     * P_COTOJEST_ASTEROID and P_COTOJEST_PUSTE are stored as given.
     */
    public void setCotojest(int value) {
        if (value<=0)
            cotojest=null;
        else
            cotojest=value;
    }
    /**
     * Private, so outside code reaches it only as position 7 of setReturnFunctionIncrease; adding
     * to a kind code shifts it arithmetically, e.g. 1 plus 1 gives 2.
     */
    private void setCotojestIncrease(int value) {
        if (cotojest==null) {
            if (value<=0)
                cotojest=null;
            else
                cotojest=value;
        }
        else
            cotojest=cotojest+value;
    }

    /**
     * Transient, so Gson's default exclusion leaves it out of JSON and it reads 0 after loading
     * until something sets it; position 10.
     */
    private transient Integer energ_dost;

    public int getEnerg_dost() {
        if (energ_dost==null)
            return 0;
        else
            return energ_dost;
    }
    /**
     * Clears energ_dost for 0 or below.
     */
    public void setEnerg_dost(Integer value) {
        if (value<=0)
            energ_dost=null;
        else
            energ_dost=value;
    }
    /**
     * Private; position 10 of setReturnFunctionIncrease is its only external path.
     */
    private void setEnerg_dostIncrease(Integer value) {
        if (energ_dost==null) {
            if (value<=0)
                energ_dost=null;
            else
                energ_dost=value;
        }
        else
            energ_dost=energ_dost+value;
    }

    /**
     * Transient like energ_dost, so it is not saved; position 11.
     */
    private transient Integer energ_zuzy;

    public int getEnerg_zuzy() {
        if (energ_zuzy==null)
            return 0;
        else
            return energ_zuzy;
    }
    /**
     * Clears energ_zuzy for 0 or below.
     */
    public void setEnerg_zuzy(Integer value) {
        if (value<=0)
            energ_zuzy=null;
        else
            energ_zuzy=value;
    }
    /**
     * Private; position 11 of setReturnFunctionIncrease is its only external path.
     */
    private void setEnerg_zuzyIncrease(Integer value) {
        if (energ_zuzy==null) {
            if (value<=0)
                energ_zuzy=null;
            else
                energ_zuzy=value;
        }
        else
            energ_zuzy=energ_zuzy+value;
    }

    /**
     * kolonizator, lekki and mothership here, together with transporter, warrior, rocketer,
     * warship and protector below, are positions 12 to 19 of the main dispatchers, in an order
     * that differs from their declarations.
     */
    private Integer kolonizator;

    public int getKolonizator() {
        if (kolonizator==null)
            return 0;
        else
            return kolonizator;
    }
    /**
     * Clears kolonizator for 0 or below; position 13.
     */
    public void setKolonizator(Integer value) {
        if (value<=0)
            kolonizator=null;
        else
            kolonizator=value;
    }
    /**
     * Public unclamped increase; position 13 of setReturnFunctionIncrease also routes here.
     */
    public void setKolonizatorIncrease(Integer value) {
        if (kolonizator==null) {
            if (value<=0)
                kolonizator=null;
            else
                kolonizator=value;
        }
        else
            kolonizator=kolonizator+value;
    }

    /**
     * Position 14 in the main dispatchers.
     */
    private Integer lekki;

    public int getLekki() {
        if (lekki==null)
            return 0;
        else
            return lekki;
    }
    /**
     * Clears lekki for 0 or below.
     */
    public void setLekki(Integer value) {
        if (value<=0)
            lekki=null;
        else
            lekki=value;
    }
    /**
     * Public unclamped increase for lekki.
     */
    public void setLekkiIncrease(Integer value) {
        if (lekki==null) {
            if (value<=0)
                lekki=null;
            else
                lekki=value;
        }
        else
            lekki=lekki+value;
    }

    /**
     * Position 19 in the main dispatchers; it is separate from mothership_1 and mothership_2.
     */
    private Integer mothership;

    public int getMothership() {
        if (mothership==null)
            return 0;
        else
            return mothership;
    }
    /**
     * Clears mothership for 0 or below.
     */
    public void setMothership(Integer value) {
        if (value<=0)
            mothership=null;
        else
            mothership=value;
    }
    /**
     * Public unclamped increase for mothership.
     */
    public void setMothershipIncrease(Integer value) {
        if (mothership==null) {
            if (value<=0)
                mothership=null;
            else
                mothership=value;
        }
        else
            mothership=mothership+value;
    }

    /**
     * main_base is position 20 in the main dispatchers.
     */
    private Integer main_base;

    public int getMain_base() {
        if (main_base==null)
            return 0;
        else
            return main_base;
    }
    /**
     * Clears main_base for 0 or below.
     */
    public void setMain_base(Integer value) {
        if (value<=0)
            main_base=null;
        else
            main_base=value;
    }
    /**
     * Private; it is reachable from outside only as position 20 of setReturnFunctionIncrease.
     */
    private void setMain_baseIncrease(Integer value) {
        if (main_base==null) {
            if (value<=0)
                main_base=null;
            else
                main_base=value;
        }
        else
            main_base=main_base+value;
    }

    /**
     * Position 21 in the main dispatchers.
     */
    private Integer kop_metal;

    public int getKop_metal() {
        if (kop_metal==null)
            return 0;
        else
            return kop_metal;
    }
    /**
     * Clears kop_metal for 0 or below.
     */
    public void setKop_metal(Integer value) {
        if (value<=0)
            kop_metal=null;
        else
            kop_metal=value;
    }
    /**
     * Private increase, reached as position 21.
     */
    private void setKop_metalIncrease(Integer value) {
        if (kop_metal==null) {
            if (value<=0)
                kop_metal=null;
            else
                kop_metal=value;
        }
        else
            kop_metal=kop_metal+value;
    }

    /**
     * Position 22 in the main dispatchers.
     */
    private Integer kop_krysztal;

    public int getKop_krysztal() {
        if (kop_krysztal==null)
            return 0;
        else
            return kop_krysztal;
    }
    /**
     * Clears kop_krysztal for 0 or below.
     */
    public void setKop_krysztal(Integer value) {
        if (value<=0)
            kop_krysztal=null;
        else
            kop_krysztal=value;
    }
    /**
     * Private increase, reached as position 22.
     */
    private void setKop_krysztalIncrease(Integer value) {
        if (kop_krysztal==null) {
            if (value<=0)
                kop_krysztal=null;
            else
                kop_krysztal=value;
        }
        else
            kop_krysztal=kop_krysztal+value;
    }

    /**
     * Position 23 in the main dispatchers.
     */
    private Integer kop_graphen;

    public int getKop_graphen() {
        if (kop_graphen==null)
            return 0;
        else
            return kop_graphen;
    }
    /**
     * Clears kop_graphen for 0 or below.
     */
    public void setKop_graphen(Integer value) {
        if (value<=0)
            kop_graphen=null;
        else
            kop_graphen=value;
    }
    /**
     * Private increase, reached as position 23.
     */
    private void setKop_graphenIncrease(Integer value) {
        if (kop_graphen==null) {
            if (value<=0)
                kop_graphen=null;
            else
                kop_graphen=value;
        }
        else
            kop_graphen=kop_graphen+value;
    }

    /**
     * Position 24 in the main dispatchers.
     */
    private Integer elektrownia;

    public int getElektrownia() {
        if (elektrownia==null)
            return 0;
        else
            return elektrownia;
    }
    /**
     * Clears elektrownia for 0 or below.
     */
    public void setElektrownia(Integer value) {
        if (value<=0)
            elektrownia=null;
        else
            elektrownia=value;
    }
    /**
     * Private increase, reached as position 24.
     */
    private void setElektrowniaIncrease(Integer value) {
        if (elektrownia==null) {
            if (value<=0)
                elektrownia=null;
            else
                elektrownia=value;
        }
        else
            elektrownia=elektrownia+value;
    }

    /**
     * Position 26 in the main dispatchers; it is unrelated to the obrTyp group further down.
     */
    private Integer obrona;

    public int getObrona() {
        if (obrona==null)
            return 0;
        else
            return obrona;
    }
    /**
     * Clears obrona for 0 or below.
     */
    public void setObrona(Integer value) {
        if (value<=0)
            obrona=null;
        else
            obrona=value;
    }
    /**
     * Private increase, reached as position 26.
     */
    private void setObronaIncrease(Integer value) {
        if (obrona==null) {
            if (value<=0)
                obrona=null;
            else
                obrona=value;
        }
        else
            obrona=obrona+value;
    }

    /**
     * Position 27 in the main dispatchers.
     */
    private Integer labolatory;

    public int getLabolatory() {
        if (labolatory==null)
            return 0;
        else
            return labolatory;
    }
    /**
     * Clears labolatory for 0 or below.
     */
    public void setLabolatory(Integer value) {
        if (value<=0)
            labolatory=null;
        else
            labolatory=value;
    }
    /**
     * Private increase, reached as position 27.
     */
    private void setLabolatoryIncrease(Integer value) {
        if (labolatory==null) {
            if (value<=0)
                labolatory=null;
            else
                labolatory=value;
        }
        else
            labolatory=labolatory+value;
    }

    /**
     * Position 30 in the main dispatchers; the field is declared beside niewidzialnoscCzas near
     * the top.
     */
    public int getNiewidzialnosc() {
        if (niewidzialnosc==null)
            return 0;
        else
            return niewidzialnosc;
    }
    /**
     * Clears niewidzialnosc for 0 or below.
     */
    public void setNiewidzialnosc(Integer value) {
        if (value<=0)
            niewidzialnosc=null;
        else
            niewidzialnosc=value;
    }
    /**
     * Private increase, reached as position 30; unlike niewidzialnoscCzas at position 37, it keeps
     * a negative sum.
     */
    private void setNiewidzialnoscIncrease(Integer value) {
        if (niewidzialnosc==null) {
            if (value<=0)
                niewidzialnosc=null;
            else
                niewidzialnosc=value;
        }
        else
            niewidzialnosc=niewidzialnosc+value;
    }

    /**
     * Position 34 in the main dispatchers.
     */
    private Integer electrical;

    public int getElectrical() {
        if (electrical==null)
            return 0;
        else
            return electrical;
    }
    /**
     * Absolute write clears the field for 0 or below.
     */
    public void setElectrical(Integer value) {
        if (value<=0)
            electrical =null;
        else
            electrical =value;
    }
    /**
     * Private; reached as position 34 of setReturnFunctionIncrease.
     */
    private void setElectricalIncrease(Integer value) {
        if (electrical==null) {
            // The empty branch tests only for 0, so a negative first delta is stored: null with -2
            // becomes -2, whereas setElectrical(-2) would leave null.
            if (value==0)
                electrical =null;
            else
                electrical =value;
        }
        else
            electrical = electrical +value;
    }

    /**
     * wspx is the scaled coordinate and is transient; wspxSave below is the form that gets saved,
     * equal to wspx divided by ScrollController.scaleX and rounded, so a saved position is
     * rescaled by whatever scale is current when it is first read.
     */
    private transient Integer wspx;
    private Integer wspxSave;

    /**
     * Rebuilds wspx from wspxSave on first read and caches it; later reads return the cache
     * without consulting scaleX again.
     */
    public int getWspx() {
        if (wspx==null) {
            // Neither copy is present, so the coordinate reads 0 and nothing is cached.
            if (wspxSave==null)
                return 0;
            else {
                // Example: wspxSave 100 at scaleX 1.5 gives Math.round(150.0f) = 150. The rounded
                // result is boxed straight into Integer, which needs the float overload of
                // Math.round; a double product would yield long.
                wspx = Math.round(wspxSave*ScrollController.scaleX);
                return wspx;
            }
        }
        else
            return wspx;
    }
    /**
     * Only exactly 0 clears both copies; negative coordinates are kept. The saved copy is derived
     * from the current scale, so 151 at scaleX 1.5 saves round(100.67) = 101, and a rebuild at 1.5
     * reads round(151.5) = 152, which can move a position by one unit across a save.
     */
    public void setWspx(Integer value) {
        if (value==0) {
            wspx = null;
            wspxSave=null;
        }
        else {
            wspx = value;
            // Integer divided by a float scale is a float; a scaleX of 0 would give Infinity, and
            // Math.round would turn it into Integer.MAX_VALUE.
            wspxSave=Math.round(wspx/ScrollController.scaleX);
        }
    }
    /**
     * Private; reached as position 0 of setReturnFunctionIncrease.
     */
    private void setWspxIncrease(Integer value) {
        // Called only for its side effect of loading wspx from wspxSave; without it, a coordinate
        // restored from JSON would be replaced by the delta instead of moved by it.
        getWspx();
        // Still empty here only when nothing was saved either.
        if (wspx==null) {
            // A non-positive delta on an empty coordinate leaves both copies empty.
            if (value<=0) {
                wspx = null;
                wspxSave=null;
            }
            else {
                // The delta becomes the position, and the saved copy is derived from it at the
                // current scale.
                wspx = value;
                wspxSave = Math.round(wspx / ScrollController.scaleX);
            }
        }
        else {
            // Both copies move together so that the saved value keeps tracking the scaled one:
            // wspx 150 plus 10 at scaleX 1.5 saves round(106.67) = 107.
            wspx = wspx+value;
            wspxSave = Math.round(wspx / ScrollController.scaleX);
        }
    }

    /**
     * Same two-copy scheme as wspx, using ScrollController.scaleY.
     */
    private transient Integer wspy;
    private Integer wspySave;

    /**
     * Lazily fills the wspy cache from wspySave on first read.
     */
    public int getWspy() {
        if (wspy==null) {
            if (wspySave==null)
                return 0;
            else {
                // Example: wspySave 40 at scaleY 0.5 gives 20, which is cached for later reads.
                wspy = Math.round(wspySave * ScrollController.scaleY);
                return wspy;
            }
        }
        else
            return wspy;
    }
    /**
     * Only exactly 0 clears both copies; any other value, including a negative one, is stored, and
     * the saved copy is derived from it.
     */
    public void setWspy(Integer value) {
        if (value==0) {
            wspy = null;
            wspySave=null;
        }
        else {
            wspy = value;
            // The saved form divides by the current scaleY and rounds, mirroring the wspx setter.
            wspySave=Math.round(wspy/ScrollController.scaleY);
        }
    }
    /**
     * Private; reached as position 1 of setReturnFunctionIncrease.
     */
    private void setWspyIncrease(Integer value) {
        // Must run before the null test so that a coordinate known only through wspySave is loaded
        // first and then moved.
        getWspy();
        if (wspy==null) {
            // Unlike setWspxIncrease, an empty coordinate here accepts a negative first delta:
            // null with -5 becomes -5, and the saved copy becomes -5 divided by scaleY, rounded.
            if (value==0) {
                wspy = null;
                wspySave = null;
            }
            else {
                wspy = value;
                wspySave=Math.round(wspy/ScrollController.scaleY);
            }
        }
        else {
            // Adds the delta and re-derives the saved copy so that both stay in step.
            wspy = wspy+value;
            wspySave=Math.round(wspy/ScrollController.scaleY);
        }
    }

    /**
     * Transient and without a saved copy, so it reads 0 after loading; position 2 in the main
     * dispatchers.
     */
    private transient Integer wielkosc;

    public int getWielkosc() {
        if (wielkosc==null)
            return 0;
        else
            return wielkosc;
    }
    /**
     * Only exactly 0 clears; a negative size is stored as given.
     */
    public void setWielkosc(Integer value) {
        if (value==0)
            wielkosc = null;
        else
            wielkosc = value;
    }
    /**
     * Private; reached as position 2 of setReturnFunctionIncrease.
     */
    private void setWielkoscIncrease(Integer value) {
        if (wielkosc==null) {
            // A negative first delta is stored, since only 0 counts as empty here.
            if (value==0)
                wielkosc = null;
            else
                wielkosc = value;
        }
        else
            wielkosc = wielkosc+value;
    }

    /**
     * wlasnosc is saved, unlike wielkosc, and is position 3 in the main dispatchers.
     */
    private Integer wlasnosc;

    public int getWlasnosc() {
        if (wlasnosc==null)
            return 0;
        else
            return wlasnosc;
    }
    /**
     * Only 0 clears; -1 is stored and read back as -1, so this field can legitimately hold a
     * negative value.
     */
    public void setWlasnosc(Integer value) {
        if (value==0)
            wlasnosc=null;
        else
            wlasnosc=value;
    }
    /**
     * Private; reached as position 3 of setReturnFunctionIncrease, and a negative first delta is
     * stored.
     */
    private void setWlasnoscIncrease(Integer value) {
        if (wlasnosc==null) {
            if (value==0)
                wlasnosc=null;
            else
                wlasnosc=value;
        }
        else
            wlasnosc=wlasnosc+value;
    }

    /**
     * Saved; position 8 in the main dispatchers.
     */
    private Integer pola_dost;

    public int getPola_dost() {
        if (pola_dost==null)
            return 0;
        else
            return pola_dost;
    }
    /**
     * Only 0 clears pola_dost; negatives are kept.
     */
    public void setPola_dost(Integer value) {
        if (value==0)
            pola_dost=null;
        else
            pola_dost=value;
    }
    /**
     * Private; reached as position 8. In the empty branch only 0 is ignored, so null with -4
     * becomes -4, and once set the sum is stored raw.
     */
    private void setPola_dostIncrease(Integer value) {
        if (pola_dost==null) {
            if (value==0)
                pola_dost=null;
            else
                pola_dost=value;
        }
        else
            pola_dost=pola_dost+value;
    }

    /**
     * Transient, so it is not saved and reads 0 after loading; position 9.
     */
    private transient Integer pola_zuzy;

    public int getPola_zuzy() {
        if (pola_zuzy==null)
            return 0;
        else
            return pola_zuzy;
    }
    /**
     * Only 0 clears pola_zuzy; negatives are kept.
     */
    public void setPola_zuzy(Integer value) {
        if (value==0)
            pola_zuzy=null;
        else
            pola_zuzy=value;
    }
    /**
     * Private; reached as position 9 of setReturnFunctionIncrease.
     */
    private void setPola_zuzyIncrease(Integer value) {
        if (pola_zuzy==null) {
            if (value==0)
                pola_zuzy=null;
            else
                pola_zuzy=value;
        }
        else
            pola_zuzy=pola_zuzy+value;
    }

    /**
     * Position 12 in the main dispatchers; it is separate from transporter_1 and transporter_2.
     */
    private Integer transporter;

    public int getTransporter() {
        if (transporter==null)
            return 0;
        else
            return transporter;
    }
    /**
     * Clears transporter for 0 or below.
     */
    public void setTransporter(Integer value) {
        if (value<=0)
            transporter=null;
        else
            transporter=value;
    }
    /**
     * Public unclamped increase: transporter 1 with -2 stores -1.
     */
    public void setTransporterIncrease(Integer value) {
        if (transporter==null) {
            if (value<=0)
                transporter=null;
            else
                transporter=value;
        }
        else
            transporter=transporter+value;
    }

    /**
     * Position 15 in the main dispatchers.
     */
    private Integer warrior;

    public int getWarrior() {
        if (warrior==null)
            return 0;
        else
            return warrior;
    }
    /**
     * Clears warrior for 0 or below.
     */
    public void setWarrior(Integer value) {
        if (value<=0)
            warrior=null;
        else
            warrior=value;
    }
    /**
     * Public unclamped increase for warrior.
     */
    public void setWarriorIncrease(Integer value) {
        if (warrior==null) {
            if (value<=0)
                warrior=null;
            else
                warrior=value;
        }
        else
            warrior=warrior+value;
    }

    /**
     * Position 16 in the main dispatchers.
     */
    private Integer rocketer;

    public int getRocketer() {
        if (rocketer==null)
            return 0;
        else
            return rocketer;
    }
    /**
     * Clears rocketer for 0 or below.
     */
    public void setRocketer(Integer value) {
        if (value<=0)
            rocketer=null;
        else
            rocketer=value;
    }
    /**
     * Public unclamped increase for rocketer.
     */
    public void setRocketerIncrease(Integer value) {
        if (rocketer==null) {
            if (value<=0)
                rocketer=null;
            else
                rocketer=value;
        }
        else
            rocketer=rocketer+value;
    }

    /**
     * Position 17 in the main dispatchers.
     */
    private Integer warship;

    public int getWarship() {
        if (warship==null)
            return 0;
        else
            return warship;
    }
    /**
     * Clears warship for 0 or below.
     */
    public void setWarship(Integer value) {
        if (value<=0)
            warship=null;
        else
            warship=value;
    }
    /**
     * Public unclamped increase for warship.
     */
    public void setWarshipIncrease(Integer value) {
        if (warship==null) {
            if (value<=0)
                warship=null;
            else
                warship=value;
        }
        else
            warship=warship+value;
    }

    /**
     * Position 18 in the main dispatchers.
     */
    private Integer protector;

    public int getProtector() {
        if (protector==null)
            return 0;
        else
            return protector;
    }
    /**
     * Clears protector for 0 or below.
     */
    public void setProtector(Integer value) {
        if (value<=0)
            protector=null;
        else
            protector=value;
    }
    /**
     * Public unclamped increase for protector.
     */
    public void setProtectorIncrease(Integer value) {
        if (protector==null) {
            if (value<=0)
                protector=null;
            else
                protector=value;
        }
        else
            protector=protector+value;
    }

    /**
     * Backs getMothership_1 and its setters, which are index 7 of the _1 dispatchers.
     */
    private Integer mothership_1;
    /**
     * Backs index 7 of the _2 dispatchers.
     */
    private Integer mothership_2;

    /**
     * Position 25 in the main dispatchers.
     */
    private Integer stocznia;

    public int getStocznia() {
        if (stocznia==null)
            return 0;
        else
            return stocznia;
    }
    /**
     * Clears stocznia for 0 or below.
     */
    public void setStocznia(Integer value) {
        if (value<=0)
            stocznia=null;
        else
            stocznia=value;
    }
    /**
     * Private; reached as position 25.
     */
    private void setStoczniaIncrease(Integer value) {
        if (stocznia==null) {
            if (value<=0)
                stocznia=null;
            else
                stocznia=value;
        }
        else
            stocznia=stocznia+value;
    }

    /**
     * Position 28 in the main dispatchers.
     */
    private Integer stacja_kosmiczna;

    public int getStacja_kosmiczna() {
        if (stacja_kosmiczna==null)
            return 0;
        else
            return stacja_kosmiczna;
    }
    /**
     * Clears stacja_kosmiczna for 0 or below.
     */
    public void setStacja_kosmiczna(Integer value) {
        if (value<=0)
            stacja_kosmiczna =null;
        else
            stacja_kosmiczna =value;
    }
    /**
     * Private; reached as position 28.
     */
    private void setStacja_kosmicznaIncrease(Integer value) {
        if (stacja_kosmiczna==null) {
            if (value<=0)
                stacja_kosmiczna =null;
            else
                stacja_kosmiczna =value;
        }
        else
            stacja_kosmiczna = stacja_kosmiczna +value;
    }

    /**
     * Position 29 in the main dispatchers.
     */
    private Integer stacja_handlowa;

    public int getStacja_handlowa() {
        if (stacja_handlowa==null)
            return 0;
        else
            return stacja_handlowa;
    }
    /**
     * Clears stacja_handlowa for 0 or below.
     */
    public void setStacja_handlowa(Integer value) {
        if (value<=0)
            stacja_handlowa =null;
        else
            stacja_handlowa =value;
    }
    /**
     * Private; reached as position 29.
     */
    private void setStacja_handlowaIncrease(Integer value) {
        if (stacja_handlowa==null) {
            if (value<=0)
                stacja_handlowa =null;
            else
                stacja_handlowa =value;
        }
        else
            stacja_handlowa = stacja_handlowa +value;
    }

    /**
     * Position 31 in the main dispatchers.
     */
    private Integer sonda;

    public int getSonda() {
        if (sonda==null)
            return 0;
        else
            return sonda;
    }
    /**
     * Clears sonda for 0 or below.
     */
    public void setSonda(Integer value) {
        if (value<=0)
            sonda=null;
        else
            sonda=value;
    }
    /**
     * Private; reached as position 31.
     */
    private void setSondaIncrease(Integer value) {
        if (sonda==null) {
            if (value<=0)
                sonda=null;
            else
                sonda=value;
        }
        else
            sonda=sonda+value;
    }

    /**
     * Position 32 in the main dispatchers.
     */
    private Integer rakieta;

    public int getRakieta() {
        if (rakieta==null)
            return 0;
        else
            return rakieta;
    }
    /**
     * Clears rakieta for 0 or below.
     */
    public void setRakieta(Integer value) {
        if (value<=0)
            rakieta=null;
        else
            rakieta=value;
    }
    /**
     * Private; reached as position 32.
     */
    private void setRakietaIncrease(Integer value) {
        if (rakieta==null) {
            if (value<=0)
                rakieta=null;
            else
                rakieta=value;
        }
        else
            rakieta=rakieta+value;
    }

    /**
     * Position 33 in the main dispatchers.
     */
    private Integer powloka;

    public int getPowloka() {
        if (powloka==null)
            return 0;
        else
            return powloka;
    }
    /**
     * Clears powloka for 0 or below.
     */
    public void setPowloka(Integer value) {
        if (value<=0)
            powloka=null;
        else
            powloka=value;
    }
    /**
     * Public, unlike most of its neighbours, and unclamped once non-null; position 33 also routes
     * here.
     */
    public void setPowlokaIncrease(Integer value) {
        if (powloka==null) {
            if (value<=0)
                powloka=null;
            else
                powloka=value;
        }
        else
            powloka=powloka+value;
    }

    /**
     * Position 35 in the main dispatchers.
     */
    private Integer stacja_obrony;

    public int getStacja_obrony() {
        if (stacja_obrony==null)
            return 0;
        else
            return stacja_obrony;
    }
    /**
     * Clears stacja_obrony for 0 or below.
     */
    public void setStacja_obrony(Integer value) {
        if (value<=0)
            stacja_obrony=null;
        else
            stacja_obrony=value;
    }
    /**
     * Private; reached as position 35.
     */
    private void setStacja_obronyIncrease(Integer value) {
        if (stacja_obrony==null) {
            if (value<=0)
                stacja_obrony=null;
            else
                stacja_obrony=value;
        }
        else
            stacja_obrony=stacja_obrony+value;
    }

    /**
     * Position 36 in the main dispatchers.
     */
    private Integer powloka_czas;

    public int getPowloka_czas() {
        if (powloka_czas==null)
            return 0;
        else
            return powloka_czas;
    }
    /**
     * Clears powloka_czas for 0 or below.
     */
    public void setPowloka_czas(Integer value) {
        if (value<=0)
            powloka_czas=null;
        else
            powloka_czas=value;
    }
    /**
     * Public unclamped increase: powloka_czas 3 with -5 stores -2, whereas niewidzialnoscCzas at
     * position 37 would clear.
     */
    public void setPowloka_czasIncrease(Integer value) {
        if (powloka_czas==null) {
            if (value<=0)
                powloka_czas=null;
            else
                powloka_czas=value;
        }
        else
            powloka_czas=powloka_czas+value;
    }

    /**
     * Reads one counter by fixed position 0 to 37 and returns -1 otherwise. This index table must
     * stay in step with setReturnFunctionIncrease and setReturnFunctionBudowanie(Integer, int). A
     * one-argument call binds here, and the two-int overload further down reads the four groups
     * instead. Switching on the Integer unboxes it, so a null position throws
     * NullPointerException.
     */
    public int getReturnFunctionBudowanie(Integer position) {
        switch (position) {
            // Goes through getWspx, so this read can fill the wspx cache from wspxSave.
            case 0: return getWspx();
            case 1: return getWspy();
            // Reads 0 after loading, since wielkosc is not saved.
            case 2: return getWielkosc();
            case 3: return getWlasnosc();
            case 4: return getMetal();
            case 5: return getKrysztal();
            case 6: return getGraphen();
            case 7: return getCotojest();
            // pola_dost is saved, while position 9 next reads the transient pola_zuzy.
            case 8: return getPola_dost();
            case 9: return getPola_zuzy();
            case 10: return getEnerg_dost();
            // Positions 10 and 11 are transient and read 0 after loading.
            case 11: return getEnerg_zuzy();

            // Positions 12 to 19 read the counters without a group suffix, not the _1 or _2
            // groups.
            case 12: return getTransporter();
            case 13: return getKolonizator();
            case 14: return getLekki();
            case 15: return getWarrior();
            case 16: return getRocketer();
            case 17: return getWarship();
            case 18: return getProtector();
            case 19: return getMothership();

            case 20: return getMain_base();
            case 21: return getKop_metal();
            case 22: return getKop_krysztal();
            case 23: return getKop_graphen();
            case 24: return getElektrownia();
            case 25: return getStocznia();
            case 26: return getObrona();
            case 27: return getLabolatory();
            case 28: return getStacja_kosmiczna();
            case 29: return getStacja_handlowa();
            case 30: return getNiewidzialnosc();
            case 31: return getSonda();
            case 32: return getRakieta();
            case 33: return getPowloka();
            case 34: return getElectrical();
            case 35: return getStacja_obrony();
            case 36: return getPowloka_czas();
            // Only niewidzialnoscCzas among the positions has no private Increase method of its
            // own.
            case 37: return getNiewidzialnoscCzas();

            // A position such as 38 or -1 lands here.
            default: return -1;
        }
    }
    /**
     * Applies a signed delta to the counter at a position from the same table as
     * getReturnFunctionBudowanie(Integer). Most positions route to the field's own Increase
     * method, which adds raw once the field is non-null, so warrior 2 with -3 stores -1. This is
     * the only external path to the private Increase methods, and unknown positions are ignored
     * silently.
     */
    public void setReturnFunctionIncrease(Integer position, int wartosc) {
        switch (position) {
            // Positions 0 and 1 also re-derive the saved unscaled coordinate at the current scale.
            case 0: setWspxIncrease(wartosc); break;
            case 1: setWspyIncrease(wartosc); break;
            case 2: setWielkoscIncrease(wartosc); break;
            case 3: setWlasnoscIncrease(wartosc); break;
            case 4: setMetalIncrease(wartosc); break;
            case 5: setKrysztalIncrease(wartosc); break;
            case 6: setGraphenIncrease(wartosc); break;
            // Adds to the kind code arithmetically rather than choosing a new one.
            case 7: setCotojestIncrease(wartosc); break;
            case 8: setPola_dostIncrease(wartosc); break;
            case 9: setPola_zuzyIncrease(wartosc); break;
            case 10: setEnerg_dostIncrease(wartosc); break;
            case 11: setEnerg_zuzyIncrease(wartosc); break;

            case 12: setTransporterIncrease(wartosc); break;
            case 13: setKolonizatorIncrease(wartosc); break;
            case 14: setLekkiIncrease(wartosc); break;
            case 15: setWarriorIncrease(wartosc); break;
            case 16: setRocketerIncrease(wartosc); break;
            case 17: setWarshipIncrease(wartosc); break;
            case 18: setProtectorIncrease(wartosc); break;
            case 19: setMothershipIncrease(wartosc); break;

            case 20: setMain_baseIncrease(wartosc); break;
            case 21: setKop_metalIncrease(wartosc); break;
            case 22: setKop_krysztalIncrease(wartosc); break;
            case 23: setKop_graphenIncrease(wartosc); break;
            case 24: setElektrowniaIncrease(wartosc); break;
            case 25: setStoczniaIncrease(wartosc); break;
            case 26: setObronaIncrease(wartosc); break;
            case 27: setLabolatoryIncrease(wartosc); break;
            case 28: setStacja_kosmicznaIncrease(wartosc); break;
            case 29: setStacja_handlowaIncrease(wartosc); break;
            case 30: setNiewidzialnoscIncrease(wartosc); break;
            case 31: setSondaIncrease(wartosc); break;
            case 32: setRakietaIncrease(wartosc); break;
            case 33: setPowlokaIncrease(wartosc); break;
            case 34: setElectricalIncrease(wartosc); break;
            case 35: setStacja_obronyIncrease(wartosc); break;
            case 36: setPowloka_czasIncrease(wartosc); break;
            // Position 37 adds through the absolute setter, so the result is clamped: 3 with -5
            // clears niewidzialnoscCzas instead of storing -2.
            case 37: setNiewidzialnoscCzas(getNiewidzialnoscCzas()+wartosc); break;

            // Out-of-range positions change nothing and report nothing.
            default: break;
        }
    }
    /**
     * Absolute write by position, using the same table as the reader. Each case keeps its setter's
     * clearing rule: 0 clears at every position, while a negative value clears most fields but is
     * stored at positions 0, 1, 2, 3, 8 and 9.
     */
    public void setReturnFunctionBudowanie(Integer position, int wartosc) {
        switch (position) {
            // Also rewrites wspxSave from the current scaleX, as does position 1 with wspySave.
            case 0: setWspx(wartosc); break;
            case 1: setWspy(wartosc); break;
            case 2: setWielkosc(wartosc); break;
            case 3: setWlasnosc(wartosc); break;
            case 4: setMetal(wartosc); break;
            case 5: setKrysztal(wartosc); break;
            case 6: setGraphen(wartosc); break;
            // Writing 0 here clears cotojest, which then reads as P_COTOJEST_PLANET.
            case 7: setCotojest(wartosc); break;
            case 8: setPola_dost(wartosc); break;
            case 9: setPola_zuzy(wartosc); break;
            case 10: setEnerg_dost(wartosc); break;
            case 11: setEnerg_zuzy(wartosc); break;

            case 12: setTransporter(wartosc); break;
            case 13: setKolonizator(wartosc); break;
            case 14: setLekki(wartosc); break;
            case 15: setWarrior(wartosc); break;
            case 16: setRocketer(wartosc); break;
            case 17: setWarship(wartosc); break;
            case 18: setProtector(wartosc); break;
            case 19: setMothership(wartosc); break;

            case 20: setMain_base(wartosc); break;
            case 21: setKop_metal(wartosc); break;
            case 22: setKop_krysztal(wartosc); break;
            case 23: setKop_graphen(wartosc); break;
            case 24: setElektrownia(wartosc); break;
            case 25: setStocznia(wartosc); break;
            case 26: setObrona(wartosc); break;
            case 27: setLabolatory(wartosc); break;
            case 28: setStacja_kosmiczna(wartosc); break;
            case 29: setStacja_handlowa(wartosc); break;
            case 30: setNiewidzialnosc(wartosc); break;
            case 31: setSonda(wartosc); break;
            case 32: setRakieta(wartosc); break;
            case 33: setPowloka(wartosc); break;
            case 34: setElectrical(wartosc); break;
            case 35: setStacja_obrony(wartosc); break;
            case 36: setPowloka_czas(wartosc); break;
            // The same setter that position 37 of setReturnFunctionIncrease uses with a summed
            // value.
            case 37: setNiewidzialnoscCzas(wartosc); break;

            // Unknown positions are ignored.
            default: break;
        }
    }

    /**
     * Reads the _1 group by index in the order listed below and returns -1 outside 0 to 7; a null
     * position throws on unboxing.
     */
    public int getReturnFunctionOddzialI(Integer position) {
        //transporter_1|kolonizator_1|lekki_1|warrior_1|rocketer_1|warship_1|protector_1|mothership_1
        switch (position) {
            case 0: return getTransporter_1();
            case 1: return getKolonizator_1();
            case 2: return getLekki_1();
            case 3: return getWarrior_1();
            case 4: return getRocketer_1();
            case 5: return getWarship_1();
            case 6: return getProtector_1();
            // mothership_1 comes last, matching the order listed at the top of this method.
            case 7: return getMothership_1();
            // -1 here marks an unknown index; an empty slot reads 0 instead.
            default: return -1;
        }
    }
    /**
     * Absolute write to the _1 group, where 0 or below clears the slot. No index-based delta
     * method exists for this group; the clamped set*_1Increase methods are its only delta path.
     */
    public void setReturnFunctionOddzialI(Integer position, int wartosc) {
        switch (position) {
            case 0: setTransporter_1(wartosc); break;
            case 1: setKolonizator_1(wartosc); break;
            case 2: setLekki_1(wartosc); break;
            case 3: setWarrior_1(wartosc); break;
            case 4: setRocketer_1(wartosc); break;
            case 5: setWarship_1(wartosc); break;
            case 6: setProtector_1(wartosc); break;
            case 7: setMothership_1(wartosc); break;

            // Unknown indices are ignored.
            default: break;
        }
    }

    /**
     * Same index order as getReturnFunctionOddzialI, applied to the _2 group; -1 outside 0 to 7.
     */
    public int getReturnFunctionOddzialII(Integer position) {
        //transporter_2|kolonizator_2|lekki_2|warrior_2|rocketer_2|warship_2|protector_2|mothership_2
        switch (position) {
            case 0: return getTransporter_2();
            case 1: return getKolonizator_2();
            case 2: return getLekki_2();
            case 3: return getWarrior_2();
            case 4: return getRocketer_2();
            case 5: return getWarship_2();
            case 6: return getProtector_2();
            case 7: return getMothership_2();
            default: return -1;
        }
    }
    /**
     * Absolute write to the _2 group with the same clearing rule; deltas go through the clamped
     * set*_2Increase methods.
     */
    public void setReturnFunctionOddzialII(Integer position, int wartosc) {
        switch (position) {
            case 0: setTransporter_2(wartosc); break;
            case 1: setKolonizator_2(wartosc); break;
            case 2: setLekki_2(wartosc); break;
            case 3: setWarrior_2(wartosc); break;
            case 4: setRocketer_2(wartosc); break;
            case 5: setWarship_2(wartosc); break;
            case 6: setProtector_2(wartosc); break;
            case 7: setMothership_2(wartosc); break;

            default: break;
        }
    }

//Budowanie
    private Integer budTyp;

    /**
     * The Bud, Sta, Obr and Tech groups each hold six values (Typ, Ilosc, Wybudowane,
     * MaxWybudowane, AutoTyp, Autoilosc), which the two-argument dispatchers address by group 0 to
     * 3 and position 0 to 5.
     */
    public int getBudTyp() {
        if (budTyp==null)
            return 0;
        else
            return budTyp;
    }
    /**
     * The group setters are private; outside code writes these values only through
     * setReturnFunctionBudowanie(int, int, int) or adds through the public group Increase methods.
     */
    private void setBudTyp(Integer value) {
        if (value<=0)
            budTyp=null;
        else
            budTyp=value;
    }
    /**
     * Position 1 of group 0.
     */
    private Integer budIlosc;

    public int getBudIlosc() {
        if (budIlosc==null)
            return 0;
        else
            return budIlosc;
    }
    /**
     * Clears budIlosc for 0 or below.
     */
    private void setBudIlosc(Integer value) {
        if (value<=0)
            budIlosc=null;
        else
            budIlosc=value;
    }
    /**
     * Position 2 of group 0.
     */
    private Integer budWybudowane;

    public int getBudWybudowane() {
        if (budWybudowane==null)
            return 0;
        else
            return budWybudowane;
    }
    private void setBudWybudowane(Integer value) {
        if (value<=0)
            budWybudowane=null;
        else
            budWybudowane=value;
    }
    /**
     * Position 3 of group 0; no code here compares it against budWybudowane.
     */
    private Integer budMaxWybudowane;

    public int getBudMaxWybudowane() {
        if (budMaxWybudowane==null)
            return 0;
        else
            return budMaxWybudowane;
    }
    private void setBudMaxWybudowane(Integer value) {
        if (value<=0)
            budMaxWybudowane=null;
        else
            budMaxWybudowane=value;
    }
    /**
     * Position 4 of group 0.
     */
    private Integer budAutoTyp;

    public int getBudAutoTyp() {
        if (budAutoTyp==null)
            return 0;
        else
            return budAutoTyp;
    }
    private void setBudAutoTyp(Integer value) {
        if (value<=0)
            budAutoTyp=null;
        else
            budAutoTyp=value;
    }
    /**
     * Position 5 of group 0.
     */
    private Integer budAutoilosc;

    public int getBudAutoilosc() {
        if (budAutoilosc==null)
            return 0;
        else
            return budAutoilosc;
    }
    private void setBudAutoilosc(Integer value) {
        if (value<=0)
            budAutoilosc=null;
        else
            budAutoilosc=value;
    }
//Statki
    private Integer staTyp;

    /**
     * Sta group, group 1 of the two-argument dispatchers; positions 0 to 5 follow the same order
     * as in group 0.
     */
    public int getStaTyp() {
        if (staTyp==null)
            return 0;
        else
            return staTyp;
    }
    /**
     * Private; writes arrive through setReturnFunctionStatki, and 0 or below clears.
     */
    private void setStaTyp(Integer value) {
        if (value<=0)
            staTyp=null;
        else
            staTyp=value;
    }
    private Integer staIlosc;

    /**
     * Position 1 of group 1.
     */
    public int getStaIlosc() {
        if (staIlosc==null)
            return 0;
        else
            return staIlosc;
    }
    private void setStaIlosc(Integer value) {
        if (value<=0)
            staIlosc=null;
        else
            staIlosc=value;
    }
    private Integer staWybudowane;

    /**
     * Position 2 of group 1.
     */
    public int getStaWybudowane() {
        if (staWybudowane==null)
            return 0;
        else
            return staWybudowane;
    }
    private void setStaWybudowane(Integer value) {
        if (value<=0)
            staWybudowane=null;
        else
            staWybudowane=value;
    }
    private Integer staMaxWybudowane;

    /**
     * Position 3 of group 1.
     */
    public int getStaMaxWybudowane() {
        if (staMaxWybudowane==null)
            return 0;
        else
            return staMaxWybudowane;
    }
    private void setStaMaxWybudowane(Integer value) {
        if (value<=0)
            staMaxWybudowane=null;
        else
            staMaxWybudowane=value;
    }
    private Integer staAutoTyp;

    /**
     * Position 4 of group 1.
     */
    public int getStaAutoTyp() {
        if (staAutoTyp==null)
            return 0;
        else
            return staAutoTyp;
    }
    private void setStaAutoTyp(Integer value) {
        if (value<=0)
            staAutoTyp=null;
        else
            staAutoTyp=value;
    }
    private Integer staAutoilosc;

    /**
     * Position 5 of group 1.
     */
    public int getStaAutoilosc() {
        if (staAutoilosc==null)
            return 0;
        else
            return staAutoilosc;
    }
    private void setStaAutoilosc(Integer value) {
        if (value<=0)
            staAutoilosc=null;
        else
            staAutoilosc=value;
    }
//Obrona
    private Integer obrTyp;

    /**
     * Obr group, group 2 of the two-argument dispatchers; it is separate from the obrona counter
     * at main position 26.
     */
    public int getObrTyp() {
        if (obrTyp==null)
            return 0;
        else
            return obrTyp;
    }
    /**
     * Private; writes arrive through setReturnFunctionObrona.
     */
    private void setObrTyp(Integer value) {
        if (value<=0)
            obrTyp=null;
        else
            obrTyp=value;
    }
    private Integer obrIlosc;

    /**
     * Position 1 of group 2.
     */
    public int getObrIlosc() {
        if (obrIlosc==null)
            return 0;
        else
            return obrIlosc;
    }
    private void setObrIlosc(Integer value) {
        if (value<=0)
            obrIlosc=null;
        else
            obrIlosc=value;
    }
    private Integer obrWybudowane;

    /**
     * Position 2 of group 2.
     */
    public int getObrWybudowane() {
        if (obrWybudowane==null)
            return 0;
        else
            return obrWybudowane;
    }
    private void setObrWybudowane(Integer value) {
        if (value<=0)
            obrWybudowane=null;
        else
            obrWybudowane=value;
    }
    private Integer obrMaxWybudowane;

    /**
     * Position 3 of group 2.
     */
    public int getObrMaxWybudowane() {
        if (obrMaxWybudowane==null)
            return 0;
        else
            return obrMaxWybudowane;
    }
    private void setObrMaxWybudowane(Integer value) {
        if (value<=0)
            obrMaxWybudowane=null;
        else
            obrMaxWybudowane=value;
    }
    private Integer obrAutoTyp;

    /**
     * Position 4 of group 2.
     */
    public int getObrAutoTyp() {
        if (obrAutoTyp==null)
            return 0;
        else
            return obrAutoTyp;
    }
    private void setObrAutoTyp(Integer value) {
        if (value<=0)
            obrAutoTyp=null;
        else
            obrAutoTyp=value;
    }
    private Integer obrAutoilosc;

    /**
     * Position 5 of group 2.
     */
    public int getObrAutoilosc() {
        if (obrAutoilosc==null)
            return 0;
        else
            return obrAutoilosc;
    }
    private void setObrAutoilosc(Integer value) {
        if (value<=0)
            obrAutoilosc=null;
        else
            obrAutoilosc=value;
    }
//Technologie
    private Integer techTyp;

    /**
     * Tech group, group 3 of the two-argument dispatchers.
     */
    public int getTechTyp() {
        if (techTyp==null)
            return 0;
        else
            return techTyp;
    }
    /**
     * Private; writes arrive through setReturnFunctionTechnologia.
     */
    private void setTechTyp(Integer value) {
        if (value<=0)
            techTyp=null;
        else
            techTyp=value;
    }
    private Integer techIlosc;

    /**
     * Position 1 of group 3.
     */
    public int getTechIlosc() {
        if (techIlosc==null)
            return 0;
        else
            return techIlosc;
    }
    private void setTechIlosc(Integer value) {
        if (value<=0)
            techIlosc=null;
        else
            techIlosc=value;
    }
    private Integer techWybudowane;

    /**
     * Position 2 of group 3.
     */
    public int getTechWybudowane() {
        if (techWybudowane==null)
            return 0;
        else
            return techWybudowane;
    }
    private void setTechWybudowane(Integer value) {
        if (value<=0)
            techWybudowane=null;
        else
            techWybudowane=value;
    }
    private Integer techMaxWybudowane;

    /**
     * Position 3 of group 3.
     */
    public int getTechMaxWybudowane() {
        if (techMaxWybudowane==null)
            return 0;
        else
            return techMaxWybudowane;
    }
    private void setTechMaxWybudowane(Integer value) {
        if (value<=0)
            techMaxWybudowane=null;
        else
            techMaxWybudowane=value;
    }
    private Integer techAutoTyp;

    /**
     * Position 4 of group 3.
     */
    public int getTechAutoTyp() {
        if (techAutoTyp==null)
            return 0;
        else
            return techAutoTyp;
    }
    private void setTechAutoTyp(Integer value) {
        if (value<=0)
            techAutoTyp=null;
        else
            techAutoTyp=value;
    }
    private Integer techAutoilosc;

    /**
     * Position 5 of group 3.
     */
    public int getTechAutoilosc() {
        if (techAutoilosc==null)
            return 0;
        else
            return techAutoilosc;
    }
    private void setTechAutoilosc(Integer value) {
        if (value<=0)
            techAutoilosc=null;
        else
            techAutoilosc=value;
    }

    /**
     * Every group Increase method follows one rule: from empty, only a positive delta is stored,
     * and once a value is set the delta is added without a floor. Adding to a Typ value shifts the
     * code arithmetically, e.g. 3 plus 1 gives 4.
     */
    public void setBudTypIncrease(Integer value) {
        if (budTyp==null) {
            if (value<=0)
                budTyp=null;
            else
                budTyp=value;
        }
        else
            budTyp=budTyp+value;
    }
    /**
     * budIlosc 2 with -3 stores -1, which getBudIlosc returns as -1.
     */
    public void setBudIloscIncrease(Integer value) {
        if (budIlosc==null) {
            if (value<=0)
                budIlosc=null;
            else
                budIlosc=value;
        }
        else
            budIlosc=budIlosc+value;
    }
    /**
     * budWybudowane goes from empty with +1 to 1, then to 2 with another +1; nothing here checks
     * it against budMaxWybudowane.
     */
    public void setBudWybudowaneIncrease(Integer value) {
        if (budWybudowane==null) {
            if (value<=0)
                budWybudowane=null;
            else
                budWybudowane=value;
        }
        else
            budWybudowane=budWybudowane+value;
    }
    /**
     * Raw increase of the group 0 limit.
     */
    public void setBudMaxWybudowaneIncrease(Integer value) {
        if (budMaxWybudowane==null) {
            if (value<=0)
                budMaxWybudowane=null;
            else
                budMaxWybudowane=value;
        }
        else
            budMaxWybudowane=budMaxWybudowane+value;
    }
    /**
     * Raw increase of budAutoTyp.
     */
    public void setBudAutoTypIncrease(Integer value) {
        if (budAutoTyp==null) {
            if (value<=0)
                budAutoTyp=null;
            else
                budAutoTyp=value;
        }
        else
            budAutoTyp=budAutoTyp+value;
    }
    /**
     * Raw increase of budAutoilosc.
     */
    public void setBudAutoiloscIncrease(Integer value) {
        if (budAutoilosc==null) {
            if (value<=0)
                budAutoilosc=null;
            else
                budAutoilosc=value;
        }
        else
            budAutoilosc=budAutoilosc+value;
    }
    /**
     * Group 1 Increase methods follow the same rule as group 0.
     */
    public void setStaTypIncrease(Integer value) {
        if (staTyp==null) {
            if (value<=0)
                staTyp=null;
            else
                staTyp=value;
        }
        else
            staTyp=staTyp+value;
    }
    /**
     * staIlosc 5 with -5 keeps a non-null 0.
     */
    public void setStaIloscIncrease(Integer value) {
        if (staIlosc==null) {
            if (value<=0)
                staIlosc=null;
            else
                staIlosc=value;
        }
        else
            staIlosc=staIlosc+value;
    }
    /**
     * Raw increase of staWybudowane.
     */
    public void setStaWybudowaneIncrease(Integer value) {
        if (staWybudowane==null) {
            if (value<=0)
                staWybudowane=null;
            else
                staWybudowane=value;
        }
        else
            staWybudowane=staWybudowane+value;
    }
    /**
     * Raw increase of staMaxWybudowane.
     */
    public void setStaMaxWybudowaneIncrease(Integer value) {
        if (staMaxWybudowane==null) {
            if (value<=0)
                staMaxWybudowane=null;
            else
                staMaxWybudowane=value;
        }
        else
            staMaxWybudowane=staMaxWybudowane+value;
    }
    /**
     * Raw increase of staAutoTyp.
     */
    public void setStaAutoTypIncrease(Integer value) {
        if (staAutoTyp==null) {
            if (value<=0)
                staAutoTyp=null;
            else
                staAutoTyp=value;
        }
        else
            staAutoTyp=staAutoTyp+value;
    }
    /**
     * Raw increase of staAutoilosc.
     */
    public void setStaAutoiloscIncrease(Integer value) {
        if (staAutoilosc==null) {
            if (value<=0)
                staAutoilosc=null;
            else
                staAutoilosc=value;
        }
        else
            staAutoilosc=staAutoilosc+value;
    }
    /**
     * Group 2 Increase methods follow the same rule.
     */
    public void setObrTypIncrease(Integer value) {
        if (obrTyp==null) {
            if (value<=0)
                obrTyp=null;
            else
                obrTyp=value;
        }
        else
            obrTyp=obrTyp+value;
    }
    /**
     * Raw increase of obrIlosc.
     */
    public void setObrIloscIncrease(Integer value) {
        if (obrIlosc==null) {
            if (value<=0)
                obrIlosc=null;
            else
                obrIlosc=value;
        }
        else
            obrIlosc=obrIlosc+value;
    }
    /**
     * Raw increase of obrWybudowane.
     */
    public void setObrWybudowaneIncrease(Integer value) {
        if (obrWybudowane==null) {
            if (value<=0)
                obrWybudowane=null;
            else
                obrWybudowane=value;
        }
        else
            obrWybudowane=obrWybudowane+value;
    }
    /**
     * Raw increase of obrMaxWybudowane.
     */
    public void setObrMaxWybudowaneIncrease(Integer value) {
        if (obrMaxWybudowane==null) {
            if (value<=0)
                obrMaxWybudowane=null;
            else
                obrMaxWybudowane=value;
        }
        else
            obrMaxWybudowane=obrMaxWybudowane+value;
    }
    /**
     * Raw increase of obrAutoTyp.
     */
    public void setObrAutoTypIncrease(Integer value) {
        if (obrAutoTyp==null) {
            if (value<=0)
                obrAutoTyp=null;
            else
                obrAutoTyp=value;
        }
        else
            obrAutoTyp=obrAutoTyp+value;
    }
    /**
     * Raw increase of obrAutoilosc.
     */
    public void setObrAutoiloscIncrease(Integer value) {
        if (obrAutoilosc==null) {
            if (value<=0)
                obrAutoilosc=null;
            else
                obrAutoilosc=value;
        }
        else
            obrAutoilosc=obrAutoilosc+value;
    }
    /**
     * Group 3 Increase methods follow the same rule.
     */
    public void setTechTypIncrease(Integer value) {
        if (techTyp==null) {
            if (value<=0)
                techTyp=null;
            else
                techTyp=value;
        }
        else
            techTyp=techTyp+value;
    }
    /**
     * Raw increase of techIlosc.
     */
    public void setTechIloscIncrease(Integer value) {
        if (techIlosc==null) {
            if (value<=0)
                techIlosc=null;
            else
                techIlosc=value;
        }
        else
            techIlosc=techIlosc+value;
    }
    /**
     * Raw increase of techWybudowane.
     */
    public void setTechWybudowaneIncrease(Integer value) {
        if (techWybudowane==null) {
            if (value<=0)
                techWybudowane=null;
            else
                techWybudowane=value;
        }
        else
            techWybudowane=techWybudowane+value;
    }
    /**
     * Raw increase of techMaxWybudowane.
     */
    public void setTechMaxWybudowaneIncrease(Integer value) {
        if (techMaxWybudowane==null) {
            if (value<=0)
                techMaxWybudowane=null;
            else
                techMaxWybudowane=value;
        }
        else
            techMaxWybudowane=techMaxWybudowane+value;
    }
    /**
     * Raw increase of techAutoTyp.
     */
    public void setTechAutoTypIncrease(Integer value) {
        if (techAutoTyp==null) {
            if (value<=0)
                techAutoTyp=null;
            else
                techAutoTyp=value;
        }
        else
            techAutoTyp=techAutoTyp+value;
    }
    /**
     * Raw increase of techAutoilosc.
     */
    public void setTechAutoiloscIncrease(Integer value) {
        if (techAutoilosc==null) {
            if (value<=0)
                techAutoilosc=null;
            else
                techAutoilosc=value;
        }
        else
            techAutoilosc=techAutoilosc+value;
    }

    /**
     * Two-level read: budowanie selects the group (0 Bud, 1 Sta, 2 Obr, 3 Tech) and pozycja the
     * value within it, e.g. (2, 3) returns getObrMaxWybudowane(). An unknown value at either level
     * gives -1. Because it takes two ints, it never competes with the one-argument Integer
     * overload above.
     */
    public int getReturnFunctionBudowanie(int budowanie, int pozycja) {
        switch (budowanie) {
            case 0:
                return getReturnFunctionBudynki(pozycja);
            case 1:
                return getReturnFunctionStatki(pozycja);
            case 2:
                return getReturnFunctionObrona(pozycja);
            case 3:
                return getReturnFunctionTechnologia(pozycja);
            // An unknown group returns -1 without consulting pozycja.
            default:
                return -1;
        }
    }
    /**
     * Positions 0 to 5 map to Typ, Ilosc, Wybudowane, MaxWybudowane, AutoTyp and Autoilosc; the
     * other three helpers and all four setter helpers use the same order.
     */
    private int getReturnFunctionBudynki(int pozycja) {
        switch (pozycja) {
            case 0:
                return getBudTyp();
            case 1:
                return getBudIlosc();
            case 2:
                return getBudWybudowane();
            case 3:
                return getBudMaxWybudowane();
            case 4:
                return getBudAutoTyp();
            case 5:
                return getBudAutoilosc();
            // An unknown position within a known group also gives -1.
            default:
                return -1;
        }
    }
    /**
     * Group 1 reader, in the same position order.
     */
    private int getReturnFunctionStatki(int pozycja) {
        switch (pozycja) {
            case 0:
                return getStaTyp();
            case 1:
                return getStaIlosc();
            case 2:
                return getStaWybudowane();
            case 3:
                return getStaMaxWybudowane();
            case 4:
                return getStaAutoTyp();
            case 5:
                return getStaAutoilosc();
            default:
                return -1;
        }
    }
    /**
     * Group 2 reader, in the same position order.
     */
    private int getReturnFunctionObrona(int pozycja) {
        switch (pozycja) {
            case 0:
                return getObrTyp();
            case 1:
                return getObrIlosc();
            case 2:
                return getObrWybudowane();
            case 3:
                return getObrMaxWybudowane();
            case 4:
                return getObrAutoTyp();
            case 5:
                return getObrAutoilosc();
            default:
                return -1;
        }
    }
    /**
     * Group 3 reader, in the same position order.
     */
    private int getReturnFunctionTechnologia(int pozycja) {
        switch (pozycja) {
            case 0:
                return getTechTyp();
            case 1:
                return getTechIlosc();
            case 2:
                return getTechWybudowane();
            case 3:
                return getTechMaxWybudowane();
            case 4:
                return getTechAutoTyp();
            case 5:
                return getTechAutoilosc();
            default:
                return -1;
        }
    }

    /**
     * Two-level write mirroring the reader above; an unknown group or position changes nothing.
     * Each value goes through a private setter that clears it for 0 or below, so writing -1
     * empties the slot.
     */
    public void setReturnFunctionBudowanie(int budowanie, int pozycja, int wartosc) {
        switch (budowanie) {
            case 0:
                setReturnFunctionBudynki(pozycja,wartosc);
                break;
            case 1:
                setReturnFunctionStatki(pozycja,wartosc);
                break;
            case 2:
                setReturnFunctionObrona(pozycja,wartosc);
                break;
            case 3:
                setReturnFunctionTechnologia(pozycja,wartosc);
                break;
            default:
                break;
        }
    }
    /**
     * Group 0 writer; the position order must match getReturnFunctionBudynki.
     */
    private void setReturnFunctionBudynki(int pozycja, int wartosc) {
        switch (pozycja) {
            case 0:
                setBudTyp(wartosc);
                break;
            case 1:
                setBudIlosc(wartosc);
                break;
            case 2:
                setBudWybudowane(wartosc);
                break;
            case 3:
                setBudMaxWybudowane(wartosc);
                break;
            case 4:
                setBudAutoTyp(wartosc);
                break;
            case 5:
                setBudAutoilosc(wartosc);
                break;
            default:
                break;
        }
    }
    /**
     * Group 1 writer; the order must match getReturnFunctionStatki.
     */
    private void setReturnFunctionStatki(int pozycja, int wartosc) {
        switch (pozycja) {
            case 0:
                setStaTyp(wartosc);
                break;
            case 1:
                setStaIlosc(wartosc);
                break;
            case 2:
                setStaWybudowane(wartosc);
                break;
            case 3:
                setStaMaxWybudowane(wartosc);
                break;
            case 4:
                setStaAutoTyp(wartosc);
                break;
            case 5:
                setStaAutoilosc(wartosc);
                break;
            default:
                break;
        }
    }
    /**
     * Group 2 writer; the order must match getReturnFunctionObrona.
     */
    private void setReturnFunctionObrona(int pozycja, int wartosc) {
        switch (pozycja) {
            case 0:
                setObrTyp(wartosc);
                break;
            case 1:
                setObrIlosc(wartosc);
                break;
            case 2:
                setObrWybudowane(wartosc);
                break;
            case 3:
                setObrMaxWybudowane(wartosc);
                break;
            case 4:
                setObrAutoTyp(wartosc);
                break;
            case 5:
                setObrAutoilosc(wartosc);
                break;
            default:
                break;
        }
    }
    /**
     * Group 3 writer; the order must match getReturnFunctionTechnologia.
     */
    private void setReturnFunctionTechnologia(int pozycja, int wartosc) {
        switch (pozycja) {
            case 0:
                setTechTyp(wartosc);
                break;
            case 1:
                setTechIlosc(wartosc);
                break;
            case 2:
                setTechWybudowane(wartosc);
                break;
            case 3:
                setTechMaxWybudowane(wartosc);
                break;
            case 4:
                setTechAutoTyp(wartosc);
                break;
            case 5:
                setTechAutoilosc(wartosc);
                break;
            default:
                break;
        }
    }

//Cząsteczki
    private Integer typ0;
    /**
     * Eight typ/ilosc pairs numbered 0 to 7, which the dispatchers at the end address by the
     * czastka index.
     */
    private Integer ilosc0;
    private Integer typ1;
    private Integer ilosc1;
    private Integer typ2;
    private Integer ilosc2;
    private Integer typ3;
    private Integer ilosc3;
    private Integer typ4;
    private Integer ilosc4;
    private Integer typ5;
    private Integer ilosc5;
    private Integer typ6;
    private Integer ilosc6;
    private Integer typ7;
    private Integer ilosc7;

    /**
     * Raw increase: from empty only a positive delta is stored, and afterwards the sum is kept
     * even below zero. The slot 0 to 6 versions take int, while the slot 7 versions further down
     * take Integer, so a null argument to them throws on unboxing.
     */
    public void setTyp0Increase(int value) {
        if (typ0==null) {
            if (value<=0)
                typ0=null;
            else
                typ0=value;
        }
        else
            typ0=typ0+value;
    }
    /**
     * ilosc0 5 with -8 stores -3; compare setReturnFunctionIloscIncrease, which would clear the
     * slot.
     */
    public void setIlosc0Increase(int value) {
        if (ilosc0==null) {
            if (value<=0)
                ilosc0=null;
            else
                ilosc0=value;
        }
        else
            ilosc0=ilosc0+value;
    }
    /**
     * Raw increase for slot 1.
     */
    public void setTyp1Increase(int value) {
        if (typ1==null) {
            if (value<=0)
                typ1=null;
            else
                typ1=value;
        }
        else
            typ1=typ1+value;
    }
    /**
     * Raw increase for ilosc1.
     */
    public void setIlosc1Increase(int value) {
        if (ilosc1==null) {
            if (value<=0)
                ilosc1=null;
            else
                ilosc1=value;
        }
        else
            ilosc1=ilosc1+value;
    }
    /**
     * Raw increase for slot 2.
     */
    public void setTyp2Increase(int value) {
        if (typ2==null) {
            if (value<=0)
                typ2=null;
            else
                typ2=value;
        }
        else
            typ2=typ2+value;
    }
    /**
     * Raw increase for ilosc2.
     */
    public void setIlosc2Increase(int value) {
        if (ilosc2==null) {
            if (value<=0)
                ilosc2=null;
            else
                ilosc2=value;
        }
        else
            ilosc2=ilosc2+value;
    }
    /**
     * Raw increase for slot 3.
     */
    public void setTyp3Increase(int value) {
        if (typ3==null) {
            if (value<=0)
                typ3=null;
            else
                typ3=value;
        }
        else
            typ3=typ3+value;
    }
    /**
     * Raw increase for ilosc3.
     */
    public void setIlosc3Increase(int value) {
        if (ilosc3==null) {
            if (value<=0)
                ilosc3=null;
            else
                ilosc3=value;
        }
        else
            ilosc3=ilosc3+value;
    }
    /**
     * Raw increase for slot 4.
     */
    public void setTyp4Increase(int value) {
        if (typ4==null) {
            if (value<=0)
                typ4=null;
            else
                typ4=value;
        }
        else
            typ4=typ4+value;
    }
    /**
     * Raw increase for ilosc4.
     */
    public void setIlosc4Increase(int value) {
        if (ilosc4==null) {
            if (value<=0)
                ilosc4=null;
            else
                ilosc4=value;
        }
        else
            ilosc4=ilosc4+value;
    }
    /**
     * Raw increase for slot 5.
     */
    public void setTyp5Increase(int value) {
        if (typ5==null) {
            if (value<=0)
                typ5=null;
            else
                typ5=value;
        }
        else
            typ5=typ5+value;
    }
    /**
     * Raw increase for ilosc5.
     */
    public void setIlosc5Increase(int value) {
        if (ilosc5==null) {
            if (value<=0)
                ilosc5=null;
            else
                ilosc5=value;
        }
        else
            ilosc5=ilosc5+value;
    }
    /**
     * Raw increase for slot 6.
     */
    public void setTyp6Increase(int value) {
        if (typ6==null) {
            if (value<=0)
                typ6=null;
            else
                typ6=value;
        }
        else
            typ6=typ6+value;
    }
    /**
     * Raw increase for ilosc6.
     */
    public void setIlosc6Increase(int value) {
        if (ilosc6==null) {
            if (value<=0)
                ilosc6=null;
            else
                ilosc6=value;
        }
        else
            ilosc6=ilosc6+value;
    }

    /**
     * Slot 0 type, read as 0 when empty.
     */
    public int getTyp0() {
        if (typ0==null)
            return 0;
        else
            return typ0;
    }
    /**
     * The slot setters take Integer and clear the slot for 0 or below, so a type code of 0 cannot
     * be stored as a value.
     */
    public void setTyp0(Integer value) {
        if (value<=0)
            typ0=null;
        else
            typ0=value;
    }
    /**
     * Slot 0 amount.
     */
    public int getIlosc0() {
        if (ilosc0==null)
            return 0;
        else
            return ilosc0;
    }
    /**
     * Clears ilosc0 for 0 or below; setReturnFunctionIloscIncrease relies on this to drop a spent
     * amount.
     */
    public void setIlosc0(Integer value) {
        if (value<=0)
            ilosc0=null;
        else
            ilosc0=value;
    }
    /**
     * Slot 1 type.
     */
    public int getTyp1() {
        if (typ1==null)
            return 0;
        else
            return typ1;
    }
    public void setTyp1(Integer value) {
        if (value<=0)
            typ1=null;
        else
            typ1=value;
    }
    /**
     * Slot 1 amount.
     */
    public int getIlosc1() {
        if (ilosc1==null)
            return 0;
        else
            return ilosc1;
    }
    public void setIlosc1(Integer value) {
        if (value<=0)
            ilosc1=null;
        else
            ilosc1=value;
    }
    /**
     * Slot 2 type.
     */
    public int getTyp2() {
        if (typ2==null)
            return 0;
        else
            return typ2;
    }
    public void setTyp2(Integer value) {
        if (value<=0)
            typ2=null;
        else
            typ2=value;
    }
    /**
     * Slot 2 amount.
     */
    public int getIlosc2() {
        if (ilosc2==null)
            return 0;
        else
            return ilosc2;
    }
    public void setIlosc2(Integer value) {
        if (value<=0)
            ilosc2=null;
        else
            ilosc2=value;
    }
    /**
     * Slot 3 type.
     */
    public int getTyp3() {
        if (typ3==null)
            return 0;
        else
            return typ3;
    }
    public void setTyp3(Integer value) {
        if (value<=0)
            typ3=null;
        else
            typ3=value;
    }
    /**
     * Slot 3 amount.
     */
    public int getIlosc3() {
        if (ilosc3==null)
            return 0;
        else
            return ilosc3;
    }
    public void setIlosc3(Integer value) {
        if (value<=0)
            ilosc3=null;
        else
            ilosc3=value;
    }
    /**
     * Slot 4 type.
     */
    public int getTyp4() {
        if (typ4==null)
            return 0;
        else
            return typ4;
    }
    public void setTyp4(Integer value) {
        if (value<=0)
            typ4=null;
        else
            typ4=value;
    }
    /**
     * Slot 4 amount.
     */
    public int getIlosc4() {
        if (ilosc4==null)
            return 0;
        else
            return ilosc4;
    }
    public void setIlosc4(Integer value) {
        if (value<=0)
            ilosc4=null;
        else
            ilosc4=value;
    }
    /**
     * Slot 5 type.
     */
    public int getTyp5() {
        if (typ5==null)
            return 0;
        else
            return typ5;
    }
    public void setTyp5(Integer value) {
        if (value<=0)
            typ5=null;
        else
            typ5=value;
    }
    /**
     * Slot 5 amount.
     */
    public int getIlosc5() {
        if (ilosc5==null)
            return 0;
        else
            return ilosc5;
    }
    public void setIlosc5(Integer value) {
        if (value<=0)
            ilosc5=null;
        else
            ilosc5=value;
    }
    /**
     * Slot 6 type.
     */
    public int getTyp6() {
        if (typ6==null)
            return 0;
        else
            return typ6;
    }
    public void setTyp6(Integer value) {
        if (value<=0)
            typ6=null;
        else
            typ6=value;
    }
    /**
     * Slot 6 amount.
     */
    public int getIlosc6() {
        if (ilosc6==null)
            return 0;
        else
            return ilosc6;
    }
    public void setIlosc6(Integer value) {
        if (value<=0)
            ilosc6=null;
        else
            ilosc6=value;
    }
    /**
     * Slot 7 type, the last index the czastka dispatchers accept.
     */
    public int getTyp7() {
        if (typ7==null)
            return 0;
        else
            return typ7;
    }
    public void setTyp7(Integer value) {
        if (value<=0)
            typ7=null;
        else
            typ7=value;
    }
    /**
     * Slot 7 amount.
     */
    public int getIlosc7() {
        if (ilosc7==null)
            return 0;
        else
            return ilosc7;
    }
    public void setIlosc7(Integer value) {
        if (value<=0)
            ilosc7=null;
        else
            ilosc7=value;
    }
    /**
     * Raw increase for slot 7, with an Integer parameter unlike slots 0 to 6.
     */
    public void setTyp7Increase(Integer value) {
        if (typ7==null) {
            if (value<=0)
                typ7=null;
            else
                typ7=value;
        }
        else
            typ7=typ7+value;
    }
    /**
     * Raw increase for ilosc7, with an Integer parameter.
     */
    public void setIlosc7Increase(Integer value) {
        if (ilosc7==null) {
            if (value<=0)
                ilosc7=null;
            else
                ilosc7=value;
        }
        else
            ilosc7=ilosc7+value;
    }

    /**
     * Reads the type of slot czastka, returning -1 outside 0 to 7 and 0 for an empty slot.
     */
    public int getReturnFunctionTyp(int czastka) {
        switch (czastka) {
            case 0:
                return getTyp0();
            case 1:
                return getTyp1();
            case 2:
                return getTyp2();
            case 3:
                return getTyp3();
            case 4:
                return getTyp4();
            case 5:
                return getTyp5();
            case 6:
                return getTyp6();
            case 7:
                return getTyp7();
            default:
                return -1;
        }
    }
    /**
     * Reads the amount of slot czastka, returning -1 outside 0 to 7.
     */
    public int getReturnFunctionIlosc(int czastka) {
        switch (czastka) {
            case 0:
                return getIlosc0();
            case 1:
                return getIlosc1();
            case 2:
                return getIlosc2();
            case 3:
                return getIlosc3();
            case 4:
                return getIlosc4();
            case 5:
                return getIlosc5();
            case 6:
                return getIlosc6();
            case 7:
                return getIlosc7();
            default:
                return -1;
        }
    }
    /**
     * Absolute write of a slot amount, where 0 or below clears; unknown slots are ignored.
     */
    public void setReturnFunctionIlosc(int czastka, int wartosc) {
        switch (czastka) {
            case 0:
                setIlosc0(wartosc);
                break;
            case 1:
                setIlosc1(wartosc);
                break;
            case 2:
                setIlosc2(wartosc);
                break;
            case 3:
                setIlosc3(wartosc);
                break;
            case 4:
                setIlosc4(wartosc);
                break;
            case 5:
                setIlosc5(wartosc);
                break;
            case 6:
                setIlosc6(wartosc);
                break;
            case 7:
                setIlosc7(wartosc);
                break;
            default:
                break;
        }
    }
    /**
     * Absolute write of a slot type; no index-based delta exists for types.
     */
    public void setReturnFunctionTyp(int czastka, int wartosc) {
        switch (czastka) {
            case 0:
                setTyp0(wartosc);
                break;
            case 1:
                setTyp1(wartosc);
                break;
            case 2:
                setTyp2(wartosc);
                break;
            case 3:
                setTyp3(wartosc);
                break;
            case 4:
                setTyp4(wartosc);
                break;
            case 5:
                setTyp5(wartosc);
                break;
            case 6:
                setTyp6(wartosc);
                break;
            case 7:
                setTyp7(wartosc);
                break;
            default:
                break;
        }
    }
    /**
     * Adds by reading, summing and writing back through the absolute setter, so the result is
     * clamped: ilosc2 3 with -5 gives -2, which clears the slot, whereas setIlosc2Increase(-5)
     * would store -2. It does not touch the slot's type.
     */
    public void setReturnFunctionIloscIncrease(int czastka, int wartosc) {
        switch (czastka) {
            case 0:
                // The getter supplies 0 for an empty slot, so an empty ilosc0 with +4 becomes 4.
                setIlosc0(getIlosc0()+wartosc);
                break;
            case 1:
                setIlosc1(getIlosc1()+wartosc);
                break;
            case 2:
                setIlosc2(getIlosc2()+wartosc);
                break;
            case 3:
                setIlosc3(getIlosc3()+wartosc);
                break;
            case 4:
                setIlosc4(getIlosc4()+wartosc);
                break;
            case 5:
                setIlosc5(getIlosc5()+wartosc);
                break;
            case 6:
                setIlosc6(getIlosc6()+wartosc);
                break;
            case 7:
                setIlosc7(getIlosc7()+wartosc);
                break;
            default:
                // Unknown slots are ignored silently.
                break;
        }
    }
}
