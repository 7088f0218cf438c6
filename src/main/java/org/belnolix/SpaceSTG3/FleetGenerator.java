/*
 * Fills and tallies ship stacks on the shared PlanetList.planets entries, whose eight slots each
 * hold a type and a count. addItem, also reached through loadTransport and addItemAt, places a
 * type and count on one planet by merging into a matching stack, taking a fixed slot, taking an
 * empty one, or compacting a duplicated type. generateFleet gives every planet three random stacks
 * and then applies a fixed layout chosen by its argument. calculateValue and calculateTotal sum
 * those counts, weighted by the TechManager from setSource unless scaleData is true, so setSource
 * must run before any weighted call. The slots array, fleetIndex and shipIndex are per-instance
 * state reached only through their own accessors.
 */
package org.belnolix.SpaceSTG3;

import org.belnolix.SpaceSTG3.ObjectsMy.Statki;

public class FleetGenerator
{
    /**
     * Supplies per-type weights through getTechValue; it stays null until setSource, and only the
     * weighted branches of calculateValue and calculateTotal read it.
     */
    private TechManager source;

    /**
     * Both indices start at -1 and change only through their setters; nothing else in this class
     * reads them besides the getters.
     */
    private int fleetIndex = -1;
    private int shipIndex = -1;
    /**
     * Eight counters kept apart from the planet slots; getSlotTotal sums all eight and clearSlots
     * zeroes them.
     */
    private int[] slots;

    public FleetGenerator()
    {
        // Sized 8 so that indices 0 to 7 match the fixed sum in getSlotTotal.
        slots = new int[8];
    }

    /**
     * Planet i receives the transport type and count carried by statki[j]; addItem's boolean
     * result is dropped, so a planet with no room takes nothing and the caller is not told.
     */
    public void loadTransport(int i, Statki[] statki, int j)
    {
        addItem(i, statki[j].getTyp_obr_trans(), statki[j].getLicz_obr_trans());
    }
    
    public int getShipIndex() {
        return shipIndex;
    }

    public void setShipIndex(int shipIndex) {
        this.shipIndex = shipIndex;
    }

    public int getFleetIndex() {
        return fleetIndex;
    }

    public void setFleetIndex(int fleetIndex) {
        this.fleetIndex = fleetIndex;
    }

    public void setSource(TechManager source) {
        this.source = source;
    }

    /**
     * t1 indexes PlanetList.planets, t2 is the type and t3 the count to add. Five placements are
     * tried in order, and the method returns true at the first that succeeds. Example: if slot 5
     * holds type 2 with count 4, adding type 2 with count 3 leaves slot 5 at 7 and touches nothing
     * else.
     */
    public boolean addItem(int t1, int t2, int t3)
    {
        // ONE TYPE ON SLOT
        for (int i = 0; i < 8; i++)
        {
            // A matching type counts only when its stack is positive, so a same-type slot with
            // count 0 is not reused here.
            if ((PlanetList.planets[t1].getReturnFunctionTyp(i) == t2) && (PlanetList.planets[t1].getReturnFunctionIlosc(i) > 0))
            {
                // The count is raised by t3, not replaced.
                PlanetList.planets[t1].setReturnFunctionTyp(i, t2);
                PlanetList.planets[t1].setReturnFunctionIloscIncrease(i, t3);
                return true;
            }
        }

        // SLOTS OF PLANET
        if (PlanetList.planets[t1].getIlosc3() == 0)
        {
            // The named slots are tried in the order 3, 4, 2, 5, and only on count zero; whatever
            // type was stored there is overwritten.
            PlanetList.planets[t1].setTyp3(t2);
            PlanetList.planets[t1].setIlosc3Increase(t3);
            return true;
        }
        if (PlanetList.planets[t1].getIlosc4() == 0)
        {
            PlanetList.planets[t1].setTyp4(t2);
            PlanetList.planets[t1].setIlosc4Increase(t3);
            return true;
        }
        // Slot 2 is taken only when slots 3 and 4 both hold ships.
        if (PlanetList.planets[t1].getIlosc2() == 0)
        {
            PlanetList.planets[t1].setTyp2(t2);
            PlanetList.planets[t1].setIlosc2Increase(t3);
            return true;
        }
        if (PlanetList.planets[t1].getIlosc5() == 0)
        {
            PlanetList.planets[t1].setTyp5(t2);
            PlanetList.planets[t1].setIlosc5Increase(t3);
            return true;
        }

        // FREE
        for (int i = 0; i < 8; i++)
        {
            // Free here means type 0 with count 0. The count is increased from 0.
            if ((PlanetList.planets[t1].getReturnFunctionTyp(i) == 0) && (PlanetList.planets[t1].getReturnFunctionIlosc(i) == 0))
            {
                PlanetList.planets[t1].setReturnFunctionTyp(i, t2);
                PlanetList.planets[t1].setReturnFunctionIloscIncrease(i, t3);
                return true;
            }
        }

        // FULL, REPLACE A SLOT WHOSE TYPE IS DUPLICATED
        for (int i = 0; i < 8; i++)
        {
            // This step runs only when no slot has type 0 with count 0. It picks the first slot i
            // whose type also appears in some other slot j and whose count is positive.
            for (int j = 0; j < 8; j++)
            {
                // Skipping j == i stops a slot from matching itself, which would make every
                // positive slot look duplicated.
                if (j == i)
                {
                    continue;
                }

                // Only i's count must be positive. Example: slot 1 type 3 count 6 and slot 4 type
                // 3 count 2 leave slot 1 at 8, clear slot 4, and put the new stack in the first
                // empty slot.
                if ((PlanetList.planets[t1].getReturnFunctionTyp(i) == PlanetList.planets[t1].getReturnFunctionTyp(j)) && (PlanetList.planets[t1].getReturnFunctionIlosc(i) > 0))
                {
                    // Slot i keeps its type and slot j's count is added to it. Slot j is then
                    // cleared to type 0 and count 0.
                    PlanetList.planets[t1].setReturnFunctionIloscIncrease(i, PlanetList.planets[t1].getReturnFunctionIlosc(j));
                    PlanetList.planets[t1].setReturnFunctionTyp(j, 0);
                    PlanetList.planets[t1].setReturnFunctionIlosc(j, 0);
                    // Slot j now has type 0 and count 0, so this search always finds a slot, at j
                    // or at an earlier empty slot. t2 and t3 are placed there.
                    for (int k = 0; k < 8; k++)
                    {
                        if ((PlanetList.planets[t1].getReturnFunctionTyp(k) == 0) && (PlanetList.planets[t1].getReturnFunctionIlosc(k) == 0))
                        {
                            PlanetList.planets[t1].setReturnFunctionTyp(k, t2);
                            PlanetList.planets[t1].setReturnFunctionIloscIncrease(k, t3);
                            return true;
                        }
                    }
                    return true;
                }
            }
        }

        // False means no slot matched t2, the four named slots all had counts, no slot was empty
        // and no type repeated with a positive count; the planet is left as it was.
        return false;
    }

    /**
     * Sums planet i's forces. With scaleData false, each count is multiplied by its weight from
     * source: the six named ships use group 1 with ids 2 to 7, and each slot uses group 2 with its
     * stored type. Example: Lekki 4 at weight 10 plus one slot of 3 at weight 2 gives 46, or 7
     * when scaleData is true.
     */
    public int calculateValue(int i, boolean track, boolean scaleData)
    {
        // +FIRST FLEET AND SLOTS
        int j = 0;
        // source is read only in this branch, so setSource must have run before a weighted call.
        if (!scaleData)
        {
            j += PlanetList.planets[i].getLekki() * source.getTechValue(1, 2, 3, track);
            j += PlanetList.planets[i].getWarrior() * source.getTechValue(1, 3, 3, track);
            j += PlanetList.planets[i].getRocketer() * source.getTechValue(1, 4, 3, track);
            j += PlanetList.planets[i].getWarship() * source.getTechValue(1, 5, 3, track);
            j += PlanetList.planets[i].getProtector() * source.getTechValue(1, 6, 3, track);
            j += PlanetList.planets[i].getMothership() * source.getTechValue(1, 7, 3, track);

            // The slot's stored type picks its weight, so a slot with count 0 adds nothing
            // whatever its type.
            j += PlanetList.planets[i].getIlosc0() * source.getTechValue(2, PlanetList.planets[i].getTyp0(), 3, track);
            j += PlanetList.planets[i].getIlosc1() * source.getTechValue(2, PlanetList.planets[i].getTyp1(), 3, track);
            j += PlanetList.planets[i].getIlosc2() * source.getTechValue(2, PlanetList.planets[i].getTyp2(), 3, track);
            j += PlanetList.planets[i].getIlosc3() * source.getTechValue(2, PlanetList.planets[i].getTyp3(), 3, track);
            j += PlanetList.planets[i].getIlosc4() * source.getTechValue(2, PlanetList.planets[i].getTyp4(), 3, track);
            j += PlanetList.planets[i].getIlosc5() * source.getTechValue(2, PlanetList.planets[i].getTyp5(), 3, track);
            j += PlanetList.planets[i].getIlosc6() * source.getTechValue(2, PlanetList.planets[i].getTyp6(), 3, track);
            j += PlanetList.planets[i].getIlosc7() * source.getTechValue(2, PlanetList.planets[i].getTyp7(), 3, track);

            // +SECOND FLEET without SLOTS
            if (track)
            {
                // track both adds the _1 and _2 fleets and is passed to getTechValue for every
                // weight above.
                j += PlanetList.planets[i].getLekki_1() * source.getTechValue(1, 2, 3, track);
                j += PlanetList.planets[i].getWarrior_1() * source.getTechValue(1, 3, 3, track);
                j += PlanetList.planets[i].getRocketer_1() * source.getTechValue(1, 4, 3, track);
                j += PlanetList.planets[i].getWarship_1() * source.getTechValue(1, 5, 3, track);
                j += PlanetList.planets[i].getProtector_1() * source.getTechValue(1, 6, 3, track);
                j += PlanetList.planets[i].getMothership_1() * source.getTechValue(1, 7, 3, track);

                // +THIRD FLEET without SLOTS
                j += PlanetList.planets[i].getLekki_2() * source.getTechValue(1, 2, 3, track);
                j += PlanetList.planets[i].getWarrior_2() * source.getTechValue(1, 3, 3, track);
                j += PlanetList.planets[i].getRocketer_2() * source.getTechValue(1, 4, 3, track);
                j += PlanetList.planets[i].getWarship_2() * source.getTechValue(1, 5, 3, track);
                j += PlanetList.planets[i].getProtector_2() * source.getTechValue(1, 6, 3, track);
                j += PlanetList.planets[i].getMothership_2() * source.getTechValue(1, 7, 3, track);
            }

            return j;
        }
        // Unweighted branch: a plain head count over the same fleets as the weighted branch, so
        // the two results differ only by the weights.
        j += PlanetList.planets[i].getLekki();
        j += PlanetList.planets[i].getWarrior();
        j += PlanetList.planets[i].getRocketer();
        j += PlanetList.planets[i].getWarship();
        j += PlanetList.planets[i].getProtector();
        j += PlanetList.planets[i].getMothership();

        j += PlanetList.planets[i].getIlosc0();
        j += PlanetList.planets[i].getIlosc1();
        j += PlanetList.planets[i].getIlosc2();
        j += PlanetList.planets[i].getIlosc3();
        j += PlanetList.planets[i].getIlosc4();
        j += PlanetList.planets[i].getIlosc5();
        j += PlanetList.planets[i].getIlosc6();
        j += PlanetList.planets[i].getIlosc7();

        // + SECOND FLEET without SLOTS
        if (track)
        {
            j += PlanetList.planets[i].getLekki_1();
            j += PlanetList.planets[i].getWarrior_1();
            j += PlanetList.planets[i].getRocketer_1();
            j += PlanetList.planets[i].getWarship_1();
            j += PlanetList.planets[i].getProtector_1();
            j += PlanetList.planets[i].getMothership_1();

            // + THIRD FLEET without SLOTS
            j += PlanetList.planets[i].getLekki_2();
            j += PlanetList.planets[i].getWarrior_2();
            j += PlanetList.planets[i].getRocketer_2();
            j += PlanetList.planets[i].getWarship_2();
            j += PlanetList.planets[i].getProtector_2();
            j += PlanetList.planets[i].getMothership_2();
        }
        return j;
    }

    /**
     * The parameter shadows the shipIndex field and is used as a planet index. Counts are bucketed
     * by slot type, so stacks of one type in several slots add up, and every stored type must be 0
     * to 7 or the array write throws. Example: slot 0 type 2 count 5 and slot 3 type 2 count 4
     * give 9 for searchedShipType 2.
     */
    public int getCountOfType(int shipIndex, int searchedShipType)
    {

        int[] ships = new int[8];

        ships[PlanetList.planets[shipIndex].getTyp0()] += PlanetList.planets[shipIndex].getIlosc0();
        ships[PlanetList.planets[shipIndex].getTyp1()] += PlanetList.planets[shipIndex].getIlosc1();
        ships[PlanetList.planets[shipIndex].getTyp2()] += PlanetList.planets[shipIndex].getIlosc2();
        ships[PlanetList.planets[shipIndex].getTyp3()] += PlanetList.planets[shipIndex].getIlosc3();
        ships[PlanetList.planets[shipIndex].getTyp4()] += PlanetList.planets[shipIndex].getIlosc4();
        ships[PlanetList.planets[shipIndex].getTyp5()] += PlanetList.planets[shipIndex].getIlosc5();
        ships[PlanetList.planets[shipIndex].getTyp6()] += PlanetList.planets[shipIndex].getIlosc6();
        ships[PlanetList.planets[shipIndex].getTyp7()] += PlanetList.planets[shipIndex].getIlosc7();

        // A searchedShipType outside 0 to 7 throws ArrayIndexOutOfBoundsException.
        return ships[searchedShipType];
    }

    /**
     * Works like calculateValue but counts only the eight slots, with no named ships and no second
     * or third fleet, so track reaches only getTechValue.
     */
    public int calculateTotal(int i, boolean track, boolean scaleData)
    {
        // SLOTS ONLY
        int j = 0;
        if (!scaleData)
        {
            j += PlanetList.planets[i].getIlosc0() * source.getTechValue(2, PlanetList.planets[i].getTyp0(), 3, track);
            j += PlanetList.planets[i].getIlosc1() * source.getTechValue(2, PlanetList.planets[i].getTyp1(), 3, track);
            j += PlanetList.planets[i].getIlosc2() * source.getTechValue(2, PlanetList.planets[i].getTyp2(), 3, track);
            j += PlanetList.planets[i].getIlosc3() * source.getTechValue(2, PlanetList.planets[i].getTyp3(), 3, track);
            j += PlanetList.planets[i].getIlosc4() * source.getTechValue(2, PlanetList.planets[i].getTyp4(), 3, track);
            j += PlanetList.planets[i].getIlosc5() * source.getTechValue(2, PlanetList.planets[i].getTyp5(), 3, track);
            j += PlanetList.planets[i].getIlosc6() * source.getTechValue(2, PlanetList.planets[i].getTyp6(), 3, track);
            j += PlanetList.planets[i].getIlosc7() * source.getTechValue(2, PlanetList.planets[i].getTyp7(), 3, track);

            return j;
        }
        j += PlanetList.planets[i].getIlosc0();
        j += PlanetList.planets[i].getIlosc1();
        j += PlanetList.planets[i].getIlosc2();
        j += PlanetList.planets[i].getIlosc3();
        j += PlanetList.planets[i].getIlosc4();
        j += PlanetList.planets[i].getIlosc5();
        j += PlanetList.planets[i].getIlosc6();
        j += PlanetList.planets[i].getIlosc7();

        return j;
    }

    /**
     * gdzie selects the planet, ilosc is passed as addItem's type argument and typ as its count
     * argument; addItem's result is dropped.
     */
    public void addItemAt(int typ, int ilosc, int gdzie)
    {
        addItem(gdzie, ilosc, typ);
    }

    /**
     * For every planet, three stacks of types 0, 1 and 2 go into three different slots drawn from
     * 1 to 6, with count ranges that widen as typ grows; slots 0 and 7 and the three unpicked
     * slots keep their values. Then typ 0 to 8 applies a fixed layout to particular planets. typ
     * is unboxed for the comparisons and the switch, so a null typ throws NullPointerException.
     */
    public void generateFleet(Integer typ)
    {
        int gdzie;
        for (int i = 0; i < PlanetList.planets.length; i++)
        {
            // typy is created fresh for each planet, so the three slots are distinct within one
            // planet only.
            boolean[] typy = new boolean[8];
            // Math.random() is below 1.0, so the product truncates to 0 to 5 and the slot is 1 to
            // 6.
            gdzie = (int) (Math.random() * 6.0) + 1;
            typy[gdzie] = true;

            PlanetList.planets[i].setReturnFunctionTyp(gdzie, 0);
            if (typ > 30)
            {
                // Type 0 counts: above 30 gives 5 to 29, above 20 gives 5 to 24, above 10 gives 5
                // to 19, above 5 gives 5 to 14, and otherwise 3 to 7.
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 25.0) + 5);
            }
            else if (typ > 20)
            {
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 20.0) + 5);
            }
            else if (typ > 10)
            {
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 15.0) + 5);
            }
            else if (typ > 5)
            {
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 10.0) + 5);
            }
            else
            {
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 5.0) + 3);
            }

            gdzie = (int) (Math.random() * 6.0) + 1;
            // Redraws until an unused slot comes up; at most two of the six are taken at this
            // point.
            while (typy[gdzie])
            {
                gdzie = (int) (Math.random() * 6.0) + 1;
            }
            typy[gdzie] = true;
            PlanetList.planets[i].setReturnFunctionTyp(gdzie, 1);
            if (typ > 30)
            {
                // Type 1 counts: 5 to 19, 5 to 17, 5 to 15, 5 to 13, and otherwise 3 to 7.
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 15.0) + 5);
            }
            else if (typ > 20)
            {
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 13.0) + 5);
            }
            else if (typ > 10)
            {
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 11.0) + 5);
            }
            else if (typ > 5)
            {
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 9.0) + 5);
            }
            else
            {
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 5.0) + 3);
            }

            gdzie = (int) (Math.random() * 6.0) + 1;
            while (typy[gdzie])
            {
                gdzie = (int) (Math.random() * 6.0) + 1;
            }
            typy[gdzie] = true;
            PlanetList.planets[i].setReturnFunctionTyp(gdzie, 2);
            if (typ > 30)
            {
                // Type 2 counts: 5 to 14, 5 to 12, 5 to 10, 5 to 7; the last branch multiplies by
                // 1.0, so it always yields 3.
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 10.0) + 5);
            }
            else if (typ > 20)
            {
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 8.0) + 5);
            }
            else if (typ > 10)
            {
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 6.0) + 5);
            }
            else if (typ > 5)
            {
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 3.0) + 5);
            }
            else
            {
                PlanetList.planets[i].setReturnFunctionIlosc(gdzie, (int) (Math.random() * 1.0) + 3);
            }
        }

        // A value with no case, including negatives and anything above 8, keeps only the random
        // stacks; listing default first does not change which case matches. Cases 6 and 8 index
        // planet 8, so they need at least nine planets.
        switch (typ)
        {
            default:
                break;
            case 0:
                // These setters assign counts outright rather than increasing them.
                PlanetList.planets[3].setTyp2(1);
                PlanetList.planets[3].setIlosc2(35);
                PlanetList.planets[3].setTyp3(2);
                PlanetList.planets[3].setIlosc3(15);
                PlanetList.planets[3].setTyp4(4);
                PlanetList.planets[3].setIlosc4(5);
                PlanetList.planets[2].setTyp2(0);
                PlanetList.planets[2].setIlosc2(10);
                PlanetList.planets[2].setTyp3(1);
                PlanetList.planets[2].setIlosc3(10);
                PlanetList.planets[2].setTyp4(2);
                PlanetList.planets[2].setIlosc4(5);
                // Planet 4 gets all eight slots at type 0 with count 0, which addItem treats as
                // empty.
                PlanetList.planets[4].setTyp0(0);
                PlanetList.planets[4].setIlosc0(0);
                PlanetList.planets[4].setTyp1(0);
                PlanetList.planets[4].setIlosc1(0);
                PlanetList.planets[4].setTyp2(0);
                PlanetList.planets[4].setIlosc2(0);
                PlanetList.planets[4].setTyp3(0);
                PlanetList.planets[4].setIlosc3(0);
                PlanetList.planets[4].setTyp4(0);
                PlanetList.planets[4].setIlosc4(0);
                PlanetList.planets[4].setTyp5(0);
                PlanetList.planets[4].setIlosc5(0);
                PlanetList.planets[4].setTyp6(0);
                PlanetList.planets[4].setIlosc6(0);
                PlanetList.planets[4].setTyp7(0);
                PlanetList.planets[4].setIlosc7(0);
                break;
            case 1:
                PlanetList.planets[6].setTyp5(1);
                PlanetList.planets[6].setIlosc5(25);

                PlanetList.planets[6].setTyp6(2);
                PlanetList.planets[6].setIlosc6(15);
                break;
            case 2:
                PlanetList.planets[0].setTyp5(1);
                PlanetList.planets[0].setIlosc5(25);

                PlanetList.planets[0].setTyp6(2);
                PlanetList.planets[0].setIlosc6(15);
                break;
            case 3:
                PlanetList.planets[7].setTyp5(1);
                PlanetList.planets[7].setIlosc5(20);

                PlanetList.planets[7].setTyp6(2);
                PlanetList.planets[7].setIlosc6(10);
                break;
            case 4:
                PlanetList.planets[4].setTyp5(1);
                PlanetList.planets[4].setIlosc5(15);

                PlanetList.planets[4].setTyp6(2);
                PlanetList.planets[4].setIlosc6(5);
                break;
            case 5:
                PlanetList.planets[0].setTyp5(1);
                PlanetList.planets[0].setIlosc5(15);

                PlanetList.planets[0].setTyp6(2);
                PlanetList.planets[0].setIlosc6(5);
                break;
            case 6:
                PlanetList.planets[8].setTyp5(1);
                PlanetList.planets[8].setIlosc5(10);

                PlanetList.planets[8].setTyp6(2);
                PlanetList.planets[8].setIlosc6(3);
                break;
            case 7:
                PlanetList.planets[1].setTyp5(1);
                PlanetList.planets[1].setIlosc5(5);
                break;
            case 8:
                PlanetList.planets[8].setTyp5(1);
                PlanetList.planets[8].setIlosc5(5);

                // Planet 5 gets type 0 in slot 5 and type 1 in slot 6, while the other cases place
                // types 1 and 2 there.
                PlanetList.planets[5].setTyp5(0);
                PlanetList.planets[5].setIlosc5(20);

                PlanetList.planets[5].setTyp6(1);
                PlanetList.planets[5].setIlosc6(25);
                break;
        }
    }

    /**
     * Returns the field itself, so a caller writing into the array changes this generator's
     * counters.
     */
    public int[] getSlots() {
        return slots;
    }

    /**
     * value comes before index; an index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public void setSlot(int value, int index) {
        this.slots[index] = value;
    }

    public void clearSlots() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = 0;
        }
    }

    public int getSlotTotal() {
        // A fixed sum of eight entries that relies on the array length set in the constructor.
        return slots[0] + slots[1] + slots[2] + slots[3] + slots[4] + slots[5] + slots[6] + slots[7];
    }
}
