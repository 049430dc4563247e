package com.google.ads;

/**
 * Stand-in for the old ads SDK's ad request. It carries nothing: no ad is ever fetched.
 */
public class AdRequest {
}
