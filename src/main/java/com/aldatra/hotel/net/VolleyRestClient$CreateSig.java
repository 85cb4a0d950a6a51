package com.aldatra.hotel.net;
