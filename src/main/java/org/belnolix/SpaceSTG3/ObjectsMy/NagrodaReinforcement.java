/*
 * Holds sixteen counters in two indexed groups of eight. The first group is read and written by
 * getReturnFunctionStatki, setReturnFunctionStatki and setReturnFunctionStatkiIncrease, the second
 * by the matching Tech methods. An index outside 0 to 7 reads as -1 and changes nothing when
 * writing. Every counter is an Integer in which null stands for zero: getters turn null into 0 and
 * the private setters turn 0 back into null, so a new object reads as all zeros. Callers add to
 * counters either through the public per-field Increase methods or through the indexed Increase
 * methods, and the two store a zero result differently.
 */
package org.belnolix.SpaceSTG3.ObjectsMy;

public class NagrodaReinforcement {
    /**
     * Each counter stays null while its value is zero; read the counters through the getters,
     * which turn null into 0, and never use the fields directly.
     */
    private Integer hand;
    private Integer kolo;
    private Integer lekk;
    private Integer moth;
    private Integer niew;
    private Integer obro;
    private Integer oslo;
    private Integer prot;
    private Integer raki;
    private Integer rock;
    private Integer sond;
    private Integer szto;
    private Integer tran;
    private Integer warr;
    private Integer wars;
    private Integer wydo;

    public NagrodaReinforcement() {
    }

    /**
     * Returns 0 for a null field, so both a new object and a counter cleared by setTran(0) read as
     * 0; every other getter below follows the same pattern.
     */
    public int getTran() {
        if (tran == null) {
            return 0;
        } else {
            return tran;
        }
    }

    /**
     * Zero is stored as null to keep the rule that null means zero. The argument must not be null:
     * comparing it with 0 unboxes it, and a null throws NullPointerException. The private setters
     * are reached only through the indexed set methods further down.
     */
    private void setTran(Integer tran) {
        if (tran == 0) {
            this.tran = null;
            return;
        }

        this.tran = tran;
    }

    public int getKolo() {
        if (kolo == null) {
            return 0;
        } else {
            return kolo;
        }
    }

    private void setKolo(Integer kolo) {
        if (kolo == 0) {
            this.kolo = null;
            return;
        }

        this.kolo = kolo;
    }

    public int getLekk() {
        if (lekk == null) {
            return 0;
        } else {
            return lekk;
        }
    }

    private void setLekk(Integer lekk) {
        if (lekk == 0) {
            this.lekk = null;
            return;
        }

        this.lekk = lekk;
    }

    public int getWarr() {
        if (warr == null) {
            return 0;
        } else {
            return warr;
        }
    }

    private void setWarr(Integer warr) {
        if (warr == 0) {
            this.warr = null;
            return;
        }

        this.warr = warr;
    }

    public int getRock() {
        if (rock == null) {
            return 0;
        } else {
            return rock;
        }
    }

    private void setRock(Integer rock) {
        if (rock == 0) {
            this.rock = null;
            return;
        }

        this.rock = rock;
    }

    public int getWars() {
        if (wars == null) {
            return 0;
        } else {
            return wars;
        }
    }

    private void setWars(Integer wars) {
        if (wars == 0) {
            this.wars = null;
            return;
        }

        this.wars = wars;
    }

    public int getProt() {
        if (prot == null) {
            return 0;
        } else {
            return prot;
        }
    }

    private void setProt(Integer prot) {
        if (prot == 0) {
            this.prot = null;
            return;
        }

        this.prot = prot;
    }

    public int getMoth() {
        if (moth == null) {
            return 0;
        } else {
            return moth;
        }
    }

    private void setMoth(Integer moth) {
        if (moth == 0) {
            this.moth = null;
            return;
        }

        this.moth = moth;
    }

    public int getWydo() {
        if (wydo == null) {
            return 0;
        } else {
            return wydo;
        }
    }

    private void setWydo(Integer wydo) {
        if (wydo == 0) {
            this.wydo = null;
            return;
        }

        this.wydo = wydo;
    }

    public int getHand() {
        if (hand == null) {
            return 0;
        } else {
            return hand;
        }
    }

    private void setHand(Integer hand) {
        if (hand == 0) {
            this.hand = null;
            return;
        }

        this.hand = hand;
    }

    /**
     * Private, so outside code can read this counter only as index 2 of getReturnFunctionTech.
     */
    private int getNiew() {
        if (niew == null) {
            return 0;
        } else {
            return niew;
        }
    }

    private void setNiew(Integer niew) {
        if (niew == 0) {
            this.niew = null;
            return;
        }

        this.niew = niew;
    }

    public int getSond() {
        if (sond == null) {
            return 0;
        } else {
            return sond;
        }
    }

    private void setSond(Integer sond) {
        if (sond == 0) {
            this.sond = null;
            return;
        }

        this.sond = sond;
    }

    public int getRaki() {
        if (raki == null) {
            return 0;
        } else {
            return raki;
        }
    }

    private void setRaki(Integer raki) {
        if (raki == 0) {
            this.raki = null;
            return;
        }

        this.raki = raki;
    }

    /**
     * Private; outside code can read it only as index 5 of getReturnFunctionTech.
     */
    private int getOslo() {
        if (oslo == null) {
            return 0;
        } else {
            return oslo;
        }
    }

    private void setOslo(Integer oslo) {
        if (oslo == 0) {
            this.oslo = null;
            return;
        }

        this.oslo = oslo;
    }

    /**
     * Private; outside code can read it only as index 6 of getReturnFunctionTech.
     */
    private int getSzto() {
        if (szto == null) {
            return 0;
        } else {
            return szto;
        }
    }

    private void setSzto(Integer stozo) {
        if (stozo == 0) {
            this.szto = null;
            return;
        }

        this.szto = stozo;
    }

    public int getObro() {
        if (obro == null) {
            return 0;
        } else {
            return obro;
        }
    }

    private void setObro(Integer obro) {
        if (obro == 0) {
            this.obro = null;
            return;
        }

        this.obro = obro;
    }

    /**
     * Adds to the counter in place. A null field is replaced by the argument, with 0 kept as null.
     * Otherwise the sum is stored as it is, so a total that falls to zero, for example 3 plus -3,
     * stays as 0 rather than null; the getter still reports 0. Every other per-field Increase
     * method below works the same way, and each needs a non-null argument.
     */
    public void setTranIncrease(Integer tran) {
        if (this.tran == null) {
            if (tran == 0) {
                this.tran = null;
            } else {
                this.tran = tran;
            }
            return;
        }

        // The compound += already writes the sum into this.tran and the outer assignment stores
        // the same value again, so the net effect is one addition; int overflow wraps around.
        this.tran = this.tran += tran;
    }

    public void setKoloIncrease(Integer kolo) {
        if (this.kolo == null) {
            if (kolo == 0) {
                this.kolo = null;
            } else {
                this.kolo = kolo;
            }
            return;
        }

        this.kolo = this.kolo += kolo;
    }

    public void setLekkIncrease(Integer lekk) {
        if (this.lekk == null) {
            if (lekk == 0) {
                this.lekk = null;
            } else {
                this.lekk = lekk;
            }
            return;
        }

        this.lekk = this.lekk += lekk;
    }

    public void setWarrIncrease(Integer warr) {
        if (this.warr == null) {
            if (warr == 0) {
                this.warr = null;
            } else {
                this.warr = warr;
            }
            return;
        }

        this.warr = this.warr += warr;
    }

    public void setRockIncrease(Integer rock) {
        if (this.rock == null) {
            if (rock == 0) {
                this.rock = null;
            } else {
                this.rock = rock;
            }
            return;
        }

        this.rock = this.rock += rock;
    }

    public void setWarsIncrease(Integer wars) {
        if (this.wars == null) {
            if (wars == 0) {
                this.wars = null;
            } else {
                this.wars = wars;
            }
            return;
        }

        this.wars = this.wars += wars;
    }

    public void setProtIncrease(Integer prot) {
        if (this.prot == null) {
            if (prot == 0) {
                this.prot = null;
            } else {
                this.prot = prot;
            }
            return;
        }

        this.prot = this.prot += prot;
    }

    public void setMothIncrease(Integer moth) {
        if (this.moth == null) {
            if (moth == 0) {
                this.moth = null;
            } else {
                this.moth = moth;
            }
            return;
        }

        this.moth = this.moth += moth;
    }

    public void setWydoIncrease(Integer wydo) {
        if (this.wydo == null) {
            if (wydo == 0) {
                this.wydo = null;
            } else {
                this.wydo = wydo;
            }
            return;
        }

        this.wydo = this.wydo += wydo;
    }

    public void setHandIncrease(Integer hand) {
        if (this.hand == null) {
            if (hand == 0) {
                this.hand = null;
            } else {
                this.hand = hand;
            }
            return;
        }

        this.hand = this.hand += hand;
    }

    public void setNiewIncrease(Integer niew) {
        if (this.niew == null) {
            if (niew == 0) {
                this.niew = null;
            } else {
                this.niew = niew;
            }
            return;
        }

        this.niew = this.niew += niew;
    }

    public void setSondIncrease(Integer sond) {
        if (this.sond == null) {
            if (sond == 0) {
                this.sond = null;
            } else {
                this.sond = sond;
            }
            return;
        }

        this.sond = this.sond += sond;
    }

    public void setRakiIncrease(Integer raki) {
        if (this.raki == null) {
            if (raki == 0) {
                this.raki = null;
            } else {
                this.raki = raki;
            }
            return;
        }

        this.raki = this.raki += raki;
    }

    public void setOsloIncrease(Integer oslo) {
        if (this.oslo == null) {
            if (oslo == 0) {
                this.oslo = null;
            } else {
                this.oslo = oslo;
            }
            return;
        }

        this.oslo = this.oslo += oslo;
    }

    public void setSztoIncrease(Integer szto) {
        if (this.szto == null) {
            if (szto == 0) {
                this.szto = null;
            } else {
                this.szto = szto;
            }
            return;
        }

        this.szto = this.szto += szto;
    }

    public void setObroIncrease(Integer obro) {
        if (this.obro == null) {
            if (obro == 0) {
                this.obro = null;
            } else {
                this.obro = obro;
            }
            return;
        }

        this.obro = this.obro += obro;
    }

    // Funckje Get i Set dla odpowiedniego rekordu na ktorym pracujemy
    public int getReturnFunctionStatki(int index) {
        // Index order for the first group: 0 tran, 1 kolo, 2 lekk, 3 warr, 4 rock, 5 wars, 6 prot,
        // 7 moth. The set and increase methods below use the same order, so any change here must
        // be made there too.
        switch (index) {
            case 0:
                return getTran();
            case 1:
                return getKolo();
            case 2:
                return getLekk();
            case 3:
                return getWarr();
            case 4:
                return getRock();
            case 5:
                return getWars();
            case 6:
                return getProt();
            case 7:
                return getMoth();
        }
        // -1 marks an index outside 0 to 7. Callers cannot tell it apart from a counter that
        // really holds -1, which the Increase methods can produce.
        return -1;
    }

    /**
     * Second group, in this order: 0 wydo, 1 hand, 2 niew, 3 sond, 4 raki, 5 oslo, 6 szto, 7 obro.
     * It is the only outside read path for the private niew, oslo and szto getters, and it returns
     * -1 for an index outside 0 to 7.
     */
    public int getReturnFunctionTech(int index) {
        switch (index) {
            case 0:
                return getWydo();
            case 1:
                return getHand();
            case 2:
                return getNiew();
            case 3:
                return getSond();
            case 4:
                return getRaki();
            case 5:
                return getOslo();
            case 6:
                return getSzto();
            case 7:
                return getObro();
        }
        return -1;
    }

    /**
     * Overwrites one counter of the first group through its private setter, so a value of 0 clears
     * the field to null. An index outside 0 to 7 changes nothing and reports nothing.
     */
    public void setReturnFunctionStatki(int index, int value) {
        switch (index) {
            case 0:
                setTran(value);
                break;
            case 1:
                setKolo(value);
                break;
            case 2:
                setLekk(value);
                break;
            case 3:
                setWarr(value);
                break;
            case 4:
                setRock(value);
                break;
            case 5:
                setWars(value);
                break;
            case 6:
                setProt(value);
                break;
            case 7:
                setMoth(value);
                break;
        }
    }

    /**
     * Reads the counter through its getter, adds value and writes the result through the private
     * setter. Unlike setTranIncrease and its siblings, a sum of 0 is therefore stored as null.
     * Example: with rock at 5, index 4 and value -5 call setRock(0), which sets rock to null.
     */
    public void setReturnFunctionStatkiIncrease(int index, int value) {
        switch (index) {
            case 0:
                setTran(getTran() + value);
                break;
            case 1:
                setKolo(getKolo() + value);
                break;
            case 2:
                setLekk(getLekk() + value);
                break;
            case 3:
                setWarr(getWarr() + value);
                break;
            case 4:
                setRock(getRock() + value);
                break;
            case 5:
                setWars(getWars() + value);
                break;
            case 6:
                setProt(getProt() + value);
                break;
            case 7:
                setMoth(getMoth() + value);
                break;
        }
    }

    /**
     * Overwrites one counter of the second group, in the index order of getReturnFunctionTech.
     * This is the only outside way to overwrite niew, oslo and szto; a value of 0 clears the field
     * and an unknown index is ignored.
     */
    public void setReturnFunctionTech(int index, int value) {
        switch (index) {
            case 0:
                setWydo(value);
                break;
            case 1:
                setHand(value);
                break;
            case 2:
                setNiew(value);
                break;
            case 3:
                setSond(value);
                break;
            case 4:
                setRaki(value);
                break;
            case 5:
                setOslo(value);
                break;
            case 6:
                setSzto(value);
                break;
            case 7:
                setObro(value);
                break;
        }
    }

    /**
     * Adds value to one counter of the second group and stores the result; a sum of 0 becomes null
     * and an out-of-range index is ignored. Example: with obro null, index 7 and value 4 read 0,
     * add 4 and store 4.
     */
    public void setReturnFunctionTechIncrease(int index, int value) {
        switch (index) {
            case 0:
                setWydo(getWydo() + value);
                break;
            case 1:
                setHand(getHand() + value);
                break;
            case 2:
                setNiew(getNiew() + value);
                break;
            case 3:
                setSond(getSond() + value);
                break;
            case 4:
                setRaki(getRaki() + value);
                break;
            case 5:
                setOslo(getOslo() + value);
                break;
            case 6:
                setSzto(getSzto() + value);
                break;
            case 7:
                setObro(getObro() + value);
                break;
        }
    }
}
