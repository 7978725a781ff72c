/*
 * Wraps the platform SpeechRecognizer for a B4A host and turns recognizer callbacks into events
 * named eventName plus a suffix such as _partialresult, _finalresult or _error. Initialize only
 * stores the host and the event prefix. Each StartVR or StartVR2 call destroys any previous
 * recognizer, creates a new one with a fresh listener and starts listening, and StartVR2 also sets
 * the recognition language. StopVR ends capture on the current recognizer, and DestroyVR releases
 * it. The inner listener forwards readiness, speech boundaries, audio level, errors and results,
 * reducing partial results to the first match and final results to the highest-scoring one.
 */
package lorberen.com.crgvr;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

@BA.Version(1.31f)
@BA.ShortName("CRGoogVR")

public class CRGoogVR
{
    private BA ba;
    private String eventName;

    /**
     * Holds at most one recognizer, and is null before the first start and after DestroyVR.
     */
    private SpeechRecognizer mSpeechRecog;


    public String Identify()
    {
        return "CRGoogVR B4A Library ver: " + getClass().getAnnotation(BA.Version.class).value();
    }


    private void MyLogMsg(String strMsg)
    {
        ba.raiseEventFromUI(this, eventName + "_logmsg", strMsg);
    }

    public boolean isVRAvailable()
    {
        // Uses ba.context, so it needs Initialize first.
        return SpeechRecognizer.isRecognitionAvailable(ba.context);
    }

    public void Initialize(BA thisBA, String thisEventName)
    {
        ba = thisBA;
        eventName = thisEventName.toLowerCase(BA.cul);
        mSpeechRecog = null;

        MyLogMsg("CRGoogVR Initialize - EventName:" + thisEventName + ", Package:" + ba.packageName);

    }


    public void  StartVR()
    {
        // Destroying any previous recognizer first keeps a single recognizer and listener in use
        // at a time.
        if(mSpeechRecog != null) mSpeechRecog.destroy();
        mSpeechRecog = SpeechRecognizer.createSpeechRecognizer(ba.context);
        mSpeechRecog.setRecognitionListener(new listener());

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, ba.packageName);
        // Asks for up to five alternatives, from which onResults picks one. Partial results give
        // interim text while the user speaks.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        mSpeechRecog.startListening(intent);
    }


    public void  StartVR2(String lang)
    {
        if(mSpeechRecog != null) mSpeechRecog.destroy();

        mSpeechRecog = SpeechRecognizer.createSpeechRecognizer(ba.context);
        mSpeechRecog.setRecognitionListener(new listener());

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM  );
        // lang is passed unchanged as both the language and the preference, and the next extra
        // asks the recognizer to return only that preference.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, lang);
        intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true);

        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, ba.packageName);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        mSpeechRecog.startListening(intent);
    }


    public void StopVR()
    {
        // Needs a prior StartVR or StartVR2 that DestroyVR has not undone, since it calls the
        // recognizer directly. Capture stops, but the recognizer and its listener stay in place.
        mSpeechRecog.stopListening();
    }


    public void DestroyVR()
    {
        // Once mSpeechRecog is null, repeated calls do nothing.
        if(mSpeechRecog != null) mSpeechRecog.destroy();
        mSpeechRecog = null;
    }

    /**
     * Events raised from here use this listener as the sender, while MyLogMsg uses the outer
     * object.
     */
    private class listener implements RecognitionListener
    {
        public void onReadyForSpeech(Bundle params)
        {
            ba.raiseEventFromUI(this, eventName + "_micready", true);
        }

        public void onBeginningOfSpeech()
        {
            ba.raiseEventFromUI(this, eventName + "_beginspeech", true);
        }

        public void onEndOfSpeech()
        {
            ba.raiseEventFromUI(this, eventName + "_endspeech", true);
        }

        public void onRmsChanged(float rmsdB)
        {
            // Raised on every level update, so the host receives a stream of float dB values while
            // listening.
            ba.raiseEventFromUI(this, eventName + "_audiorms", rmsdB );
        }

        public void onBufferReceived(byte[] buffer)
        {
        }

        public void onPartialResults(Bundle partialResults)
        {
            ArrayList<String> matches = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

            // Only the top-ranked partial match is sent, and an empty list raises nothing.
            if(matches.size() > 0)
            {
                ba.raiseEventFromUI(this, eventName + "_partialresult", matches.get(0) );
            }
        }

        public void onResults(Bundle results)
        {
            // For example, matches a, b and c with scores 0.6, 0.9 and 0.9 raise b, because c only
            // ties it.
            ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            float[] confidence_scores = results.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);

            // pick the match with the highest confidence score
            String  bestvoice = new String();
            // -99 is below any confidence score, so the first match wins unless a later one scores
            // strictly higher. Ties keep the earlier match, and an empty list raises the empty
            // string. A match without a score is passed over, so with no scores the first match
            // is raised.
            float   bestscore = -99F;
            for (int i = 0; i < matches.size(); i++)
            {
                if(confidence_scores == null || i >= confidence_scores.length)
                {
                    if(i == 0) bestvoice = matches.get(0);
                    continue;
                }
                if(confidence_scores[i] > bestscore)
                {
                    bestvoice = matches.get(i);
                    bestscore = confidence_scores[i];
                }
            }

            ba.raiseEventFromUI(this, eventName + "_finalresult", bestvoice );
        }

        public void onError(int error)
        {
            // error is the SpeechRecognizer error code, passed through as an int.
            ba.raiseEventFromUI(this, eventName + "_error", error );
        }

        public void onEvent(int which, Bundle params)
        {
            ba.raiseEventFromUI(this, eventName + "_event", which );
        }

    }



}
