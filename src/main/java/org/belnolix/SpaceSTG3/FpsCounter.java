/*
 * Measures frames per second in windows of about one second. Each recordFrame call counts one
 * frame, and once a second has passed since the window began, the count is stored in a ten-slot
 * ring, averaged, and formatted into the text that getFpsText returns. reset must run before the
 * first recordFrame, because reset is what allocates the ring.
 */
package org.belnolix.SpaceSTG3;

import java.text.DecimalFormat;

class FpsCounter {

    private double frameHistory[]; // the last ten fps samples will be stored here
    private DecimalFormat formatter = new DecimalFormat("0.##");  // set the number of decimals
    private String fpsText;

    public String getFpsText() {
        return fpsText;
    }

    private void setFpsText(String fpsText) {
        this.fpsText = fpsText;
    }

    /**
     * windowStart starts at 0, so the first recordFrame call always closes a window.
     */
    long windowStart = 0;
    long lastTime = 0;
    long totalFrames = 0;
    long framesInWindow = 0;

    int frameCount = 0;
    long callCount = 0;
    long sampleIndex = 0;
    double averageFps = 0.0;

    /**
     * These frames are kept apart from frameCount and are only folded into totalFrames when a
     * window closes.
     */
    public void addFrames(int newIntId){
        framesInWindow += newIntId;
    }
    public void recordFrame() {

        frameCount += 1;
        callCount += 1;

        // The net effect sets lastTime to the current time.
        lastTime += (System.currentTimeMillis() - lastTime);

        if (lastTime >= windowStart + 1000) {

            double fps = (double) (frameCount / 1);
            double sum = 0.0;

            // The index wraps around, so the eleventh sample (sampleIndex 10) overwrites slot 0.
            frameHistory[(int) sampleIndex % 10] = fps;
            sampleIndex += 1;

            for(int i=0; i<10;i++){
                sum += frameHistory[i];
            }
            // average over the samples collected so far, at most ten
            if(sampleIndex < 10){
                // Slots not yet written hold 0 and add nothing to the sum. For example, samples
                // 60, 58 and 62 give 180 / 3 = 60.
                averageFps = sum /sampleIndex;
            }else{
                averageFps = sum /10;
            }

            totalFrames += framesInWindow;
            framesInWindow = 0;
            lastTime = 0;
            frameCount = 0;

            lastTime = System.currentTimeMillis();
            windowStart = lastTime; // Start counting again.

            setFpsText(formatter.format(averageFps));
        }
    }

    public void reset(){
        frameHistory = new double[10];
        for(int i=0; i<10; i++){
            frameHistory[i] = 0.0;
        }
    }

}
