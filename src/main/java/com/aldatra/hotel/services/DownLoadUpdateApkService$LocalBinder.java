package com.aldatra.hotel.services;
