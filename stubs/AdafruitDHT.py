#!/usr/bin/env python3
# Stand-in for the Raspberry Pi's DHT22 reading command (AdafruitDHT.py SENSOR PIN): it reads no
# device, it prints the reading given by DHT22_TEMPERATURE and DHT22_HUMIDITY.
import os
import sys

temperature = os.environ.get("DHT22_TEMPERATURE")
humidity = os.environ.get("DHT22_HUMIDITY")
if temperature is None or humidity is None:
    print("Failed to get reading: set DHT22_TEMPERATURE and DHT22_HUMIDITY", file=sys.stderr)
    sys.exit(1)
print("Temp={0:0.1f}*  Humidity={1:0.1f}%".format(float(temperature), float(humidity)))
