// script of the ad SDK
