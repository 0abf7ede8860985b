@echo off
rem Ends the driver servers that the framework starts
taskkill /F /IM chromedriver.exe /T
taskkill /F /IM IEDriverServer.exe /T
taskkill /F /IM geckodriver.exe /T
taskkill /F /IM MicrosoftWebDriver.exe /T
