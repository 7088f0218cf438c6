/*
 * Plays the game's sounds through four MediaPlayer instances: two take turns for effects, one for
 * alerts, one for music. Each play call stops, resets and releases the current player and replaces
 * it with MediaPlayer.create for the given raw resource. An IllegalStateException swaps in a new,
 * unprepared MediaPlayer. soundEnabled gates effects and alerts, musicEnabled gates music.
 * attachState must come before updateAmbientTimer or a random track for a type other than 0, which
 * read the attached ArrayData and InstallSourceChecker.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.media.MediaPlayer;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;

public class SoundManager {
    private MediaPlayer effectPlayer = new MediaPlayer();   /**< Gracz efektów */
    /**
     * The second effect slot, used by playSound only while effectPlayer is playing; playAlert uses
     * upgradePlayer.
     */
    private MediaPlayer alertPlayer = new MediaPlayer();    /**< Drugi gracz efektów */
    private MediaPlayer upgradePlayer = new MediaPlayer();  /**< Gracz alertów */
    private MediaPlayer musicPlayer = new MediaPlayer();    /**< Gracz muzyki */


    private boolean soundEnabled = true;        /**< Czy dźwięki są włączone */
    private boolean musicEnabled = true;        /**< Czy muzyka jest włączona */



    private InstallSourceChecker manualState;             /**< Stan manuału */
    private GameState gameState;                /**< Stan gry */
    private ArrayData statusData;                 /**< Dane statusowe */
    private Context context;                    /**< Kontekst aplikacji */
    /**
     * Time, in the caller's millisecond clock, after which updateAmbientTimer may start a
     * background track. It starts at 0, so the first call is always due.
     */
    private long nextEffectTime;

    public SoundManager(Context context) {

        this.context = context;


    }
    // Gettery i settery
    public boolean isSoundEnabled() { return soundEnabled; }
    /**
     * Takes a boxed Boolean, so null throws NullPointerException on unboxing. Turning sound off
     * does not stop an effect already playing.
     */
    public void setSoundEnabled(Boolean value) { this.soundEnabled = value; }

    public boolean isMusicEnabled() { return musicEnabled; }
    public void setMusicEnabled(Boolean value) {
        // Turning music off pauses all four players, effects included. Turning it on resumes
        // nothing; resumeMusic or playMusic must follow.
        if (!value) {
            // Wstrzymaj wszystkie dźwięki jeśli wyłączamy muzykę
            pauseAll();
        }
        this.musicEnabled = value;
    }

    /**
     * The install source is read when a random track for a type other than 0 is picked; the status
     * view is read by updateAmbientTimer.
     */
    public void attachState(InstallSourceChecker manual, GameState game, ArrayData status) {
        this.manualState = manual;
        this.gameState = game;
        this.statusData = status;
    }

    /**
     * Odtwarza dźwięk efektu
     *
     * @param effectResId Zasób dźwięku
     */
    public void playSound(int effectResId) {
        if (soundEnabled && effectPlayer != null) {
            try {
                if (effectPlayer.isPlaying()) {
                    // effectPlayer is busy, so the sound goes to alertPlayer if that one is idle;
                    // when both are playing, the sound is dropped.
                    if (alertPlayer != null && !alertPlayer.isPlaying()) {
                        alertPlayer.stop();
                        alertPlayer.reset();
                        alertPlayer.release();
                        alertPlayer = MediaPlayer.create(context, effectResId);
                        if (alertPlayer != null) {
                            alertPlayer.start();
                        }
                    }
                } else {
                    // The old instance is released before create, so each sound gets a fresh
                    // player.
                    effectPlayer.stop();
                    effectPlayer.reset();
                    effectPlayer.release();
                    effectPlayer = MediaPlayer.create(context, effectResId);
                    // MediaPlayer.create returns null when the resource cannot be prepared, hence
                    // the check before start.
                    if (effectPlayer != null) {
                        effectPlayer.start();
                    }
                }
            } catch (IllegalStateException e) {
                // Both effect players are replaced with unprepared instances; the requested sound
                // is not played.
                alertPlayer = new MediaPlayer();
                effectPlayer = new MediaPlayer();
            }
        }
    }
    /**
     * Odtwarza dźwięk alertu
     *
     * @param alertResId Zasób dźwięku
     */
    public void playAlert(int alertResId) {
        // Unlike playSound there is no second slot: a new alert always cuts off the current one.
        if (soundEnabled && upgradePlayer != null) {
            try {
                upgradePlayer.stop();
                upgradePlayer.reset();
                upgradePlayer.release();
                upgradePlayer = MediaPlayer.create(context, alertResId);
                if (upgradePlayer != null) {
                    upgradePlayer.start();
                }
            } catch (IllegalStateException e) {
                upgradePlayer = new MediaPlayer();
            }
        }
    }

    /**
     * Odtwarza muzykę
     *
     * @param musicResId Zasób dźwięku
     * @param random Losowa muzyka tła
     * @param loop Czy zapętlić
     * @param type Typ muzyki (0 = planeta, inny = manual)
     */
    public void playMusic(int musicResId, boolean random, boolean loop, int type) {
        if (musicEnabled) {
            // With random set, musicResId is ignored and the track comes from the set chosen by
            // type.
            int resId = random ? pickBackgroundTrack(type) : musicResId;

            if (musicPlayer != null) {
                try {
                    musicPlayer.stop();
                    musicPlayer.reset();
                    musicPlayer.release();

                    // The previous music player has been released, so a failing create leaves
                    // musicPlayer null.
                    musicPlayer = MediaPlayer.create(context, resId);
                    if (musicPlayer != null) {
                        musicPlayer.start();
                    }
                } catch (IllegalStateException e) {
                    musicPlayer = new MediaPlayer();
                    musicPlayer.setLooping(loop);
                }
            }
        }
    }

    /**
     * Zatrzymuje muzykę
     */
    public void stopMusic() {
        if (musicPlayer != null) {
            try {
                // Stopping keeps the instance.
                musicPlayer.stop();
            } catch (IllegalStateException e) {
                // Ignoruj
            }
        }
    }

    /**
     * Zwalnia zasoby muzyki
     */
    public void releaseMusic() {
        if (musicPlayer != null) {
            try {
                musicPlayer.release();
                // Once null, playMusic, resumeMusic and updateAmbientTimer play no music.
                musicPlayer = null;
            } catch (IllegalStateException e) {
                // Ignoruj
            }
        }
    }

    /**
     * Wznawia muzykę
     */
    public void resumeMusic() {
        if (musicEnabled && musicPlayer != null) {
            try {
                // Starts only when not already playing.
                if (!musicPlayer.isPlaying()) {
                    musicPlayer.start();
                }
            } catch (IllegalStateException e) {
                musicPlayer = new MediaPlayer();
            }
        }
    }

    /**
     * Wybiera losową muzykę tła
     *
     * @param type Typ (0 = planeta, inny = manual)
     * @return ID zasobu dźwięku
     */
    private int pickBackgroundTrack(int type) {
        if (type == 0) {  // Planeta
            // Rounding random*2 gives 0 below 0.25, 1 from 0.25 to below 0.75, and 2 from 0.75.
            // Case 2 falls to the default, so each planet track plays about half the time.
            int track = (int) Math.round(Math.random() * 2);
            switch (track) {
                case 0: return R.raw.back_planet1;
                case 1: return R.raw.back_planet2;
                default: return R.raw.back_planet1;
            }
        } else {  // Manual
            // Install source 0 allows a random choice between the two manual tracks; any other
            // source always plays the first.
            if (manualState.getInstallSource() == 0) {
                int track = (int) Math.round(Math.random() * 2);
                switch (track) {
                    case 0: return R.raw.back_manual1;
                    case 1: return R.raw.back_manual2;
                    default: return R.raw.back_manual1;
                }
            } else {
                return R.raw.back_manual1;
            }
        }
    }

    /**
     * Aktualizuje timer ambient
     *
     * @param currentMillis Aktualny czas systemowy w milisekundach
     */
    public void updateAmbientTimer(long currentMillis) {
        // Music must be enabled and the due time reached. Status view 3 schedules the next check 0
        // to 4999 ms later, other views 0 to 59999 ms. Example: at 10000 with random 0.5 on view
        // 3, the next check is at 12500.
        if (isMusicEnabled() && this.nextEffectTime <= currentMillis) {
            if (statusData.getStatusView() == 3) {
                this.nextEffectTime = currentMillis + (int)(Math.random() * 5000);
            } else {
                this.nextEffectTime = currentMillis + (int)(Math.random() * 60000);
            }

            try {
                // A track starts only when none is playing: the manual set (type 1) on status view
                // 3, the planet set otherwise.
                if (musicPlayer != null && !musicPlayer.isPlaying()) {
                    if (statusData.getStatusView() == 3) {
                        playMusic(0, true, false, 1);
                    } else {
                        playMusic(0, true, false, 0);
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Odtwarza dźwięk zakończenia ulepszenia
     *
     * @param fleetType Typ floty
     */
    public void playUpgradeSound(int fleetType) {
        // Fleet types 2 to 7 have a sound; any other type plays nothing.
        switch (fleetType) {
            case 2: playSound(R.raw.upg1); break;
            case 3: playSound(R.raw.upg2); break;
            case 4: playSound(R.raw.upg3); break;
            case 5: playSound(R.raw.upg4); break;
            case 6: playSound(R.raw.upg5); break;
            case 7: playSound(R.raw.upg6); break;
        }
    }

    /**
     * Odtwarza dźwięk strzału
     *
     * @param fleetType Typ floty
     * @param isPlayer Czy to gracz (strzał zadający)
     */
    public void playShotSound(int fleetType, boolean isPlayer) {
        // Player shots cover fleet types 2 to 7, defense shots types 0 to 5; other values play
        // nothing.
        if (isPlayer) {
            // Strzał zadający
            switch (fleetType) {
                case 2: playSound(R.raw.strzalsta1); break;
                case 3: playSound(R.raw.strzalsta2); break;
                case 4: playSound(R.raw.strzalsta3); break;
                case 5: playSound(R.raw.strzalsta4); break;
                case 6: playSound(R.raw.strzalsta5); break;
                case 7: playSound(R.raw.strzalsta6); break;
            }
        } else {
            // Obrona
            switch (fleetType) {
                case 0: playSound(R.raw.strzobr1); break;
                case 1: playSound(R.raw.strzobr2); break;
                case 2: playSound(R.raw.strzobr3); break;
                case 3: playSound(R.raw.strzobr4); break;
                case 4: playSound(R.raw.strzobr5); break;
                case 5: playSound(R.raw.strzobr6); break;
            }
        }
    }

    /**
     * Wstrzymuje wszystkie dźwięki
     */
    public void pauseAll() {
        // Each player is paused only if playing. A released player throws IllegalStateException
        // from isPlaying, which is caught so the remaining players are still paused.
        if (musicPlayer != null) {
            try {
                if (musicPlayer.isPlaying()) {
                    musicPlayer.pause();
                }
            } catch (IllegalStateException e) {
                // Ignoruj
            }
        }

        if (alertPlayer != null) {
            try {
                if (alertPlayer.isPlaying()) {
                    alertPlayer.pause();
                }
            } catch (IllegalStateException e) {
                // Ignoruj
            }
        }


        if (upgradePlayer != null) {
            try {
                if (upgradePlayer.isPlaying()) {
                    upgradePlayer.pause();
                }
            } catch (IllegalStateException e) {
                // Ignoruj
            }
        }

        if (effectPlayer != null) {
            try {
                if (effectPlayer.isPlaying()) {
                    effectPlayer.pause();
                }
            } catch (IllegalStateException e) {
                // Ignoruj
            }
        }
    }

    /**
     * Planet.onStop calls this. The effect players are released and fresh ones take their place, as
     * at construction, so effects play again after a restart; the music player stays for
     * resumeMusic and is released in Planet.onDestroy.
     */
    public void onDestroy() {
        // The music player is left untouched here.
        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = new MediaPlayer();
        }
        if (alertPlayer != null) {
            alertPlayer.release();
            alertPlayer = new MediaPlayer();
        }
        if (upgradePlayer != null) {
            upgradePlayer.release();
            upgradePlayer = new MediaPlayer();
        }
    }

}
